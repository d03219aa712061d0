/*
 * Resolves one cache folder and writes bitmaps into it as JPEG files.
 */
package com.fenridex.qukanba.utils;

import android.graphics.Bitmap;

import com.fenridex.qukanba.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SDPathUtils {

    /**
     * The app's image cache folder, ending in a separator.
     */
    public static String getCachePath() {
        File dir = MyApplication.getInstance().getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is used instead.
        if (dir == null) {
            dir = MyApplication.getInstance().getCacheDir();
        }
        File images = new File(dir, "images");
        images.mkdirs();
        // The trailing separator lets callers append a file name directly.
        return images.getPath() + File.separator;
    }

    public static void saveBitmap(Bitmap bitmap, String fileName) {
        saveBitmapReturnFile(bitmap, fileName);
    }

    public static File saveBitmapReturnFile(Bitmap bitmap, String fileName) {
        // A file with the same name is overwritten.
        File file = new File(getCachePath(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The File is returned even if the write failed, so the fact that it exists does not prove
        // the save worked.
        return file;
    }
}
