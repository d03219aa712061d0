/*
 * Stateless static helpers for an Android client: number formatting, input validation by regular
 * expression, device and SIM identifiers, multipart and JSON request bodies, login gating, and
 * task inspection. A few values live in static fields: the version name is cached after its first
 * successful lookup, and the refresh token is handed over once through a set-then-get pair. Device
 * queries check READ_PHONE_STATE (and location for the cell ID) first and return an empty string
 * when it is missing. Login checks read a flag from the application object and may open the login
 * screen.
 */
package com.fenridex.qukanba.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.google.gson.Gson;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.ui.activity.user.LoginActivity;
import com.fenridex.qukanba.utils.log.LogUtil;
import com.umeng.analytics.AnalyticsConfig;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 应用工具类
 */

public class AppUtils {
    /**
     * 此类不允许被实例化
     */
    private AppUtils() {
        // Throwing here also stops reflective instantiation, so callers can only use the static
        // members.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * @param monkey 需要转换的数字
     * @return 返回每隔三位加个','号 的数字 如 1,234,567
     * 适用于整数
     */
    public static String formatNumber(double monkey) {
        DecimalFormat myformat = new DecimalFormat();
        // The pattern rounds to a whole number with DecimalFormat's default half-even mode, e.g.
        // 1234567.5 gives "1,234,568" but 1234.5 gives "1,234".
        myformat.applyPattern("#,##0");
        return myformat.format(monkey);
    }

    public static String formatNumberforL(double monkey) {
        DecimalFormat myformat = new DecimalFormat();
        // Keeps at most two decimals and drops trailing zeros, e.g. 1234.5 gives "1,234.5" and
        // 1234.567 gives "1,234.57".
        myformat.applyPattern("#,###.##");
        return myformat.format(monkey);
    }

    /**
     * 转换字符串为浮点型，且每隔三位加一个逗号
     *
     * @param n 需要转换的数字
     * @return 数据如：322,000
     */
    public static String addComma(String n) {
        double tmpD;

        try {
            tmpD = Double.parseDouble(n);
        } catch (NumberFormatException e) {
            // Input that is not a number comes back unchanged, e.g. "abc" stays "abc", while
            // "322000" becomes "322,000".
            return n;
        }
        DecimalFormat dec = new java.text.DecimalFormat(",###.##");
        return dec.format(tmpD);
    }


    /**
     * 获取应用版本名
     *
     * @return 应用版本名
     */
    private static String str_appVersion = "";

    public static String getVersionName(Context context) {
        // The version name is looked up once and then served from the static field; after a failed
        // lookup the field stays empty, so the next call tries again.
        if (TextUtils.isEmpty(str_appVersion)) {
            try {
                PackageInfo pi = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
                str_appVersion = pi.versionName;
                return str_appVersion;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return null;
        } else {
            return str_appVersion;
        }
    }

    /**
     * 获取设备ID IMEI
     *
     * @return 设备ID IMEI
     */
    private static String str_deviceID = "";

    @SuppressLint("MissingPermission")
    public static String getDeviceId() {
        if (TextUtils.isEmpty(str_deviceID)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //判断是否有READ_PHONE_STATE权限
                if (!PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                    // Without the permission no ID is read and an empty string comes back.
                    return "";
                }
            }
            return PhoneUtils.getDeviceId();
        } else {
            return str_deviceID;
        }

    }

    /**
     * 判断手机号码是否合理
     *
     * @param phoneNum
     */
    public static boolean isMobileNO(String phoneNum) {
        // With matches() the whole input must match, so this accepts 11 digits whose first digit
        // is 1 and whose second is 2 through 9, e.g. "13812345678".
        Pattern p = Pattern.compile("^(12[0-9]{9})|(13[0-9]{9})|(16[0-9]{9})|(18[0-9]{9})|(19[0-9]{9})|(14[0-9]{9})|(17[0-9]{9})|(15[0-9]{9})$");
        Matcher m = p.matcher(phoneNum);
        return m.matches();
    }

    //手机号码
    public static boolean checkCellPhone(String cellphone) {
        // Looser than isMobileNO: any 11-digit string starting with 1 passes, including
        // "10000000000".
        String regex = "^[1][\\d]{10}";
        return startCheck(regex, cellphone);
    }

    public static boolean startCheck(String regex, String str) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static String getMobileNum(String mobile) {
        // Needs at least 7 characters; keeps the first 3 and everything from index 7 on, so
        // "13812345678" becomes "138****5678".
        String afterModilNum = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        return afterModilNum;
    }



    /**
     * 验证密码格式
     * （6至18位字母和数字的组合）
     */
    public static boolean isPwd(String str) {
        // The two lookaheads reject all-digit and all-letter input, so "abc123" passes, while
        // "123456" and "abcdef" fail.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[a-zA-Z0-9]{6,18}";
        return startCheck(regex, str);
    }



    public static boolean checkPwd(String pwd) {
        if (TextUtils.isEmpty(pwd)) return false;
        // Allows any characters, 8 to 16 in all, but needs at least one letter and one digit; an
        // empty or null input returns false before matching.
        Pattern pattern = Pattern.compile("^(?![^a-zA-Z]+$)(?!\\D+$).{8,16}$");
        Matcher matcher = pattern.matcher(pwd);
        return matcher.matches();
    }

    /**
     * httpPost请求body转换
     */
    public static RequestBody httpPostBody(HashMap<String, Object> map) {
        //将HashMap转化为json字符串
        String data = new Gson().toJson(map);
        // The JSON text comes from Gson's serialization of the map and is sent as
        // application/json.
        MediaType JSON = MediaType.parse("application/json");
        return RequestBody.create(JSON, data);
    }



    /**
     * 获取手机国家代码（MCC）
     *
     * @return
     */
    @SuppressLint("MissingPermission")
    public static String getMCC() {
        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            String imsi = PhoneUtils.getIMSI();
            if (imsi != null && imsi.length() > 3) {
                // The first three IMSI digits are the country code; an IMSI of three characters or
                // fewer yields an empty string.
                return imsi.substring(0, 3);
            }
        }
        return "";
    }

    /**
     * 获取手机运营商代码（MNC）
     *
     * @return
     */
    public static String getMNC() {
        String operator = ((TelephonyManager) MyApplication.getMyApplication().getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        // The operator code is the three-digit MCC followed by the MNC.
        return operator != null && operator.length() > 3 ? operator.substring(3) : "";
    }

    /**
     * 获取手机基站代码（CID）
     */

    public static String getCID(Context context) {
        int cellId = 0;
        // Both phone state and coarse location must be granted, or the method returns an empty
        // string without querying the telephony service.
        if (!PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return "";
        }
        //仅获取GSM和CDMA的基站ID
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        CellLocation cl = tm.getCellLocation();
        if (cl instanceof GsmCellLocation) {
            GsmCellLocation gcl = (GsmCellLocation) cl;
            int lac = gcl.getLac();//.getLac()和.getCid()方法获取基站ID
            cellId = gcl.getCid();
            // A GSM cell ID of 0 is treated as unknown and falls through to the empty string; the
            // CDMA branch returns the base station ID whatever its value.
            if (cellId != 0) {
                return String.valueOf(cellId);
            }
        } else if (cl instanceof CdmaCellLocation) {
            CdmaCellLocation ccl = (CdmaCellLocation) cl;
            int type = ccl.getNetworkId();
            cellId = ccl.getBaseStationId();
            return String.valueOf(cellId);
        }
        return "";
    }


    /**
     * Holds a token between setRefreshToken and the next getRefreshToken call.
     */
    private static String str_RefreshToken = "";

    public static String getRefreshToken() {
        String refreshToken = str_RefreshToken;
        // The token is handed over only once: clearing the field means a second call without a new
        // setRefreshToken returns an empty string.
        str_RefreshToken = "";
        return refreshToken;
    }

    public static void setRefreshToken(String token) {
        str_RefreshToken = token;
    }



    /**
     * 获取当前APK中的信息，该信息中有addInfo 获取自定义Value见 @metaData
     *
     * @param ctx
     * @param metaKey 自定义的Key，见@metaData中的
     * @return
     */
    public static String getAppMetaData(Context ctx, String metaKey) {
        // A null context or an empty key gives null at once; a missing package, metadata bundle or
        // key also ends in null.
        if (ctx == null || TextUtils.isEmpty(metaKey)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // getString returns null when the value under the key is not a string.
                        resultData = applicationInfo.metaData.getString(metaKey);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resultData;
    }

    /**
     * 身份证号码验证 1、号码的结构 公民身份号码是特征组合码，由十七位数字本体码和一位校验码组成。排列顺序从左至右依次为：六位数字地址码，
     * 八位数字出生日期码，三位数字顺序码和一位数字校验码。 2、地址码(前六位数）
     * 表示编码对象常住户口所在县(市、旗、区)的行政区划代码，按GB/T2260的规定执行。 3、出生日期码（第七位至十四位）
     * 表示编码对象出生的年、月、日，按GB按GB/T7408的规定执行，年、月、日代码之间不用分隔符。 4、顺序码（第十五位至十七位）
     * 表示在同一地址码所标识的区域范围内，对同年、同月、同 日出生的人编订的顺序号， 顺序码的奇数分配给男性，偶数分配 给女性。 5、校验码（第十八位数）
     * （1）十七位数字本体码加权求和公式 S = Sum(Ai * Wi), i = 0, ... , 16 ，先对前17位数字的权求和
     * Ai:表示第i位置上的身份证号码数字值 Wi:表示第i位置上的加权因子 Wi: 7 9 10 5 8 4 2 1 6 3 7 9 10 5 8 4
     * 2 （2）计算模 Y = mod(S, 11) （3）通过模得到对应的校验码 Y: 0 1 2 3 4 5 6 7 8 9 10
     * 校验码: 1 0 X 9 8 7 6 5 4 3 2
     */

    public static boolean checkIdCard(String str) {
        // Checks shape only: 14 or 17 digits followed by one letter or digit, i.e. 15 or 18
        // characters; the weighted check digit described above is not computed.
        String regex = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";
        return startCheck(regex, str);
    }


    public static boolean isLogin(Activity activity) {
        boolean loginOK = MyApplication.getMyApplication().getLoginOK();
        // When not logged in, the user sees a notice and is sent to the login screen with the same
        // slide animation that ActTransferAnimUtils.rightInToLeftOut uses, and the caller gets
        // false.
        if (!loginOK) {
            ToastUtil.showShort(activity.getResources().getString(R.string.unlogin));
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_left_out);
        }
        return loginOK;
    }

    public static boolean isLoginForNotDoSomething() {
        // Same flag as isLogin but with no notice or navigation.
        return MyApplication.getMyApplication().getLoginOK();
    }

    /**
     * 将字符串转成日期格式
     */
    public static java.util.Date formatDate(String value) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        java.util.Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            date = sdf.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure this falls back to java.sql.Date.valueOf, which accepts only a
            // year-month-day string and throws IllegalArgumentException for anything else.
            date = java.sql.Date.valueOf(value);
        }
        return date;
    }
    /**
     *判断是否是本月
     */
    public static String isCurrentMonth(String creatTime,String time){
        if(TextUtils.isEmpty(creatTime)){
            return time;
        }
        try{
            // The current month is formatted as six digits, year then month, so creatTime must use
            // that exact form to be reported as this month.
            SimpleDateFormat sdf  = new SimpleDateFormat("yyyyMM");
            String tClz = sdf.format(new Date());
            if(creatTime.equals(tClz)){
                // The label returned here means "this month"; any mismatch, empty input or error
                // returns time unchanged.
                return "本月";
            }
           return time;
        }catch (Exception e){
            return time;
        }
    }
    /**
     * 将程序从后台切换到前台
     */
    public static boolean backToFront(Context context) {
        boolean isFront = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 20 running tasks and stops at the first whose top activity belongs to the
        // package compared below.
        List<ActivityManager.RunningTaskInfo> appTask = activityManager.getRunningTasks(20);
        for (int i = 0; i < appTask.size(); i++) {
            if ("com.m..ebaby".equals(appTask.get(i).topActivity.getPackageName())) {
                isFront = true;
                LogUtil.e("后台  " + appTask.get(i).topActivity.getClassName());
                String activityName = appTask.get(i).topActivity.getClassName();
                ComponentName componentName = null;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                try {
                    // The top activity's class name is resolved in this process, so the relaunch
                    // targets the screen the task already shows.
                    componentName = new ComponentName(context, Class.forName(activityName));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                intent.setComponent(componentName);
                // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new
                // one, and NEW_TASK is required when starting from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            } else {
                LogUtil.e("后台isFront = false");
            }
        }
        return isFront;
    }

    /**
     * @param str
     * @return 包含数字/大写/小写字母的8-18位密码
     */
    public static boolean isContainAll(String str) {
        // The lookaheads rule out all digits, all letters, digits with only uppercase and digits
        // with only lowercase, so a lowercase letter, an uppercase letter and a digit are all
        // required, e.g. "abcD1234" passes and "abcd1234" fails.
        String s = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![0-9A-Z]+$)(?![0-9a-z]+$)[0-9A-Za-z]{8,18}$";
        return str.matches(s);
    }

    public static Map<String, RequestBody> getRequestMap(Map<String, File> map) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();

        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                if (entry.getValue() instanceof File) {
                    File file = (File) entry.getValue();
                    // The key gets a filename appended so that, placed inside a quoted part name,
                    // it reads name="key"; filename="name"; e.g. key "avatar" and file "a.jpg"
                    // give the key avatar"; filename="a.jpg.
                    requestBodyMap.put(entry.getKey() + "\"; filename=\"" + file.getName(), RequestBody.create(MultipartBody.FORM, file));
                } else {
                    requestBodyMap.put(entry.getKey(), RequestBody.create(MultipartBody.FORM, (String) entry.getValue()));
                }
            }
        }
        return requestBodyMap;
    }

    /**
     * Same building rules as getRequestMap; with String-typed values each entry goes through the
     * plain form-field branch.
     */
    public static Map<String, RequestBody> getRequestMapS(Map<String, String> map) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();

        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                if (entry.getValue() instanceof File) {
                    File file = (File) entry.getValue();
                    requestBodyMap.put(entry.getKey() + "\"; filename=\"" + file.getName(), RequestBody.create(MultipartBody.FORM, file));
                } else {
                    requestBodyMap.put(entry.getKey(), RequestBody.create(MultipartBody.FORM, (String) entry.getValue()));
                }
            }
        }
        return requestBodyMap;
    }

    public static  String getSdkVersion() {
        // Returns the release name string, not the numeric API level.
        return android.os.Build.VERSION.RELEASE;
    }

    public static  String getUserAgent() {
        String ua;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                // The WebView default user agent is used where available; any exception from it
                // falls back to the JVM's http.agent property.
                ua = WebSettings.getDefaultUserAgent(MyApplication.getInstance());
            } catch (Exception e) {
                ua = System.getProperty("http.agent");
            }
        } else {
            ua = System.getProperty("http.agent");
        }
        // 非可打印ASCII字符转为\\uXXXX形式
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = ua.length(); i < length; i++) {
            char c = ua.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String getChannles(Context context){
        // The channel comes from the Umeng analytics configuration.
        return AnalyticsConfig.getChannel(context);
    }

    public static boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the topmost task is checked; an empty task list counts as not backgrounded.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            // True when the top activity belongs to another package, meaning another app is in
            // front of this one.
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

}
