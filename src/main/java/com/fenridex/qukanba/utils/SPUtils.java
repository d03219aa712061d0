/*
 * Wraps SharedPreferences reads and writes for the app. Most helpers open a named file (APP_NAME
 * by default, or the name passed in), write one value and commit it synchronously. Loads return ""
 * or the supplied default when a key is missing. A separate search history is kept as one
 * comma-joined string in the PREFERENCE_NAME file, newest first and capped at 10 entries. Bulk
 * clearing works either through editors or by deleting the files in the shared_prefs directory.
 */
package com.fenridex.qukanba.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenridex.qukanba.base.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SPUtils {
    /**
     * Key of the comma-joined history string inside the PREFERENCE_NAME file.
     */
    private static final String SEARCH_HISTORY = "linya_history";
    //搜索缓存
    private static final String PREFERENCE_NAME = "TrineaAndroidCommon";
    /**
     * Default file for the overloads that take no file name.
     */
    private static final String APP_NAME = "DH_NEW_APP";


    private static final String KEY_SharedPreferences = "cube_ptr_classic_last_update";

    /**
     * These names, together with PREFERENCE_NAME and KEY_SharedPreferences, are the files emptied
     * by clearAllOldData.
     */
    private static final String SP_NAME = "_andfix_";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static final String PREFS_FILE = "device_id.xml";

    public static void saveSearchHistory(String str) {
        SharedPreferences sp = MyApplication.myApplication.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Empty input is ignored, so a save never adds a blank term.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        String longhistory = sp.getString(SEARCH_HISTORY, "");
        // With nothing stored, split yields a single empty entry. That entry is written out as an
        // extra trailing comma and dropped on the next read, because split discards trailing empty
        // strings. An entry that contains a comma comes back as two entries.
        String[] tmphistory = longhistory.split(",");
        List<String> history = new ArrayList<String>(Arrays.asList(tmphistory));
        SharedPreferences.Editor editor = sp.edit();
        if (history.size() > 0) {
            int i = 0;
            for (; i < history.size(); i++) {
                // Only the first equal entry is removed, so saving an existing term moves it to
                // the front: "a,b,c," plus b gives "b,a,c,".
                if (str.equals(history.get(i))) {
                    history.remove(i);
                    break;
                }
            }
            history.add(0, str);
            // At most one entry is added per call, so dropping the last one keeps the list at 10
            // and discards the oldest.
            if (history.size() > 10) {
                history.remove(history.size() - 1);
            }
            StringBuilder tmp = new StringBuilder();
            for (int j = 0; j < history.size(); j++) {
                tmp.append(history.get(j) + ",");
            }
            editor.putString(SEARCH_HISTORY, tmp.toString());
            // commit writes synchronously, so a getSearchHistory call right after this sees the
            // new order.
            editor.commit();

        } else {
            editor.putString(SEARCH_HISTORY, str + ",");

            editor.commit();
        }

    }

    public static List<String> getSearchHistory() {
        SharedPreferences sp = MyApplication.myApplication.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String longhistory = sp.getString(SEARCH_HISTORY, "");
        String[] tmpHistory = longhistory.split(",");
        List<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
        // An empty stored string splits into one empty entry, which is turned into an empty list
        // here.
        if (history.size() == 1) {
            String temp = history.get(0);
            if (temp.equals("")) {
                history.clear();
            }
        }
        return history;
    }

    /**
     * Rewrites the history from the list in its order; saving prepends each entry, so the last is
     * saved first, and the list is cut to 10.
     */
    public static void delHistory(List<String> historyList) {
        deleteSearchHistory();
        for (int j = historyList.size() - 1; j >= 0; j--) {
            saveSearchHistory(historyList.get(j));
        }
    }

    /**
     * Clears the whole PREFERENCE_NAME file, so any other keys in it are removed along with the
     * history.
     */
    public static void deleteSearchHistory() {
        SharedPreferences sp = MyApplication.myApplication.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }

    /**
     * Uses the application context, so the same file is used whichever Context is passed in.
     */
    public static void saveString(Context context, String key, String value) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }
    /*
      *name：xml文件名
      * */

    public static void saveString(Context context, String key, String value, String name) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * A missing key reads as an empty string.
     */
    public static String loadString(Context context, String key) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                APP_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public static String loadString(Context context, String key, String name) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                name, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void saveBoolean(Context context, String key, boolean value, String name) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * defaultValue is returned when the key is absent from APP_NAME.
     */
    public static boolean loadBoolean(Context context, String key,
                                      boolean defaultValue) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                APP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    public static boolean loadBoolean(Context context, String key,
                                      boolean defaultValue, String name) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                name, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }


    public static void saveLong(Context context, String key, long value) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void saveLong(Context context, String key, long value, String name) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long loadLong(Context context, String key, long defaultValue) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                APP_NAME, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    public static long loadLong(Context context, String key, long defaultValue, String name) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                name, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    /**
     * Removes one key from APP_NAME; the overload below does the same in a named file.
     */
    public static void clearValue(Context context, String key) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    public static void clearValue(Context context, String key, String name) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Empties only the APP_NAME file and commits synchronously.
     */
    public static void clearAll(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 删除shared_prefs目录下的所有SharePreferences文件
     */
    public static void cleanSharedPreference(Context context) {
        // Builds the shared_prefs path from the package name under /data/data and deletes every
        // file in it, including the files of the other helpers here.
        File preferences = new File("/data/data/" + context.getPackageName()
                + "/shared_prefs");
        deleteFilesByDirectory(preferences);
    }

    /**
     * Deletes only the entries directly inside the directory. Nothing is done if the path is null,
     * missing or a plain file.
     */
    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }

    /**
     * Empties five fixed files through editors and leaves the files themselves in place.
     */
    public static void clearAllOldData(Context context) {
        clearAll(context, PREFS_FILE);
        clearAll(context, PREFS_DEVICE_ID);
        clearAll(context, PREFERENCE_NAME);
        clearAll(context, SP_NAME);
        clearAll(context, KEY_SharedPreferences);
    }

    /**
     * apply updates memory at once and writes to disk in the background, unlike the commit used by
     * the other helpers.
     */
    private static void clearAll(Context context, String name) {
        SharedPreferences sp = context.getApplicationContext().
                getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = sp.edit();
        sharedata.clear();
        sharedata.apply();
    }
}
