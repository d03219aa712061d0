/*
 * Signs request parameters. A form-style body or a map is put into a TreeMap sorted by key, and
 * timestamp and user fields are added. A lowercase hash of the joined pairs plus a secret is
 * stored under _s, and the map is then written back out as a key=value&... string. Key order from
 * the TreeMap fixes the order that both the signature and the output use. One lazily created
 * instance holds the common parameters, and only the TreeMap overload of signParams merges them
 * in.
 */
package com.fenridex.qukanba.utils.log.okHttpLog;

import android.text.TextUtils;
import android.util.Log;

import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.utils.AppUtils;
import com.fenridex.qukanba.utils.MD5Util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SignUtils {
    /**
     * Filled once in the constructor. The version comes from MyApplication, so the first
     * getInstance call needs the application instance to exist.
     */
    private TreeMap<String, String> commonParamsTreeMap = new TreeMap<>();

    private SignUtils() {
        commonParamsTreeMap.put("_ak", "YOUR_ACCESS_KEY");
        commonParamsTreeMap.put("_os", "android");
        commonParamsTreeMap.put("_v", AppUtils.getVersionName(MyApplication.getInstance().getBaseContext()));
    }

    /**
     * Holder idiom: the JVM creates instance on first access from getInstance, and its
     * class-initialization rules create it exactly once even with concurrent callers.
     */
    private static class NetworkUtilsInstance {
        static SignUtils instance = new SignUtils();
    }

    public static SignUtils getInstance() {
        return NetworkUtilsInstance.instance;
    }

    /**
     * String path: parse, add dynamic fields, sign, then re-encode. Common parameters are not
     * added here. Example: the body b=2&a=1 becomes {a=1, b=2, _ts=…} before signing.
     */
    public String signParams(String body) {
        TreeMap treeMap = SignUtils.getInstance().splitPostString(body);
        TreeMap<String,String> treeMap1 = dynamicParams(treeMap);
        treeMap1.put("_s", getSign(treeMap1));
        return getPostParamsStr(treeMap1);
    }


    private TreeMap<String, String> splitPostString(String postStr) {
        // Each &-separated piece is split on =, and a piece without = maps to an empty value. For
        // a value containing =, only the text before the second = is kept. A repeated key keeps
        // its last value.
        String[] postParams = postStr.split("&");
        TreeMap<String, String> treeMap = new TreeMap<>();
        for (String aPostParam : postParams) {
            String[] postParam = aPostParam.split("=");
            if (postParam.length > 1) {
                treeMap.put(postParam[0], postParam[1]);
            } else {
                treeMap.put(postParam[0], "");
            }
        }
        return treeMap;
    }

    /**
     * 动态参数
     */
    public TreeMap<String, String> dynamicParams(TreeMap<String, String> treeMap) {
        // _ts is the current Unix time in seconds, so each call yields a fresh signature.
        treeMap.put("_ts", String.valueOf(System.currentTimeMillis() / 1000));
        String token = getToken();
        String uid = getUserId();
        String identity = getUserOnly();
        Log.e("userOnly", identity + "============" + uid);
        // _i is added only when an identity exists. _t and _u are added only as a pair, when both
        // token and uid are non-empty.
        if (!TextUtils.isEmpty(identity)) {
            treeMap.put("_i", identity);
        }
        if (!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(uid)) {
            treeMap.put("_t", token);
            treeMap.put("_u", uid);
        }
        return treeMap;
    }

    /**
     * Entries with null values are skipped, and values are URL-decoded before joining. Example:
     * {a=1, b=x%20y} joins to a=1&b=x y. The secret is then appended and the whole string is
     * lowercased before hashing, so letter case in keys or values does not change the signature.
     */
    public static String getSign(TreeMap map) {
        Set s = map.entrySet();
        Iterator it = s.iterator();
        StringBuilder sb = new StringBuilder();
        Map.Entry entry;
        while (it.hasNext()) {
            entry = (Map.Entry) it.next();
            if (entry.getValue() != null) {
                try {
                    sb.append(entry.getKey());
                    sb.append("=");
                    sb.append(URLDecoder.decode(entry.getValue().toString(), "utf-8"));
                    sb.append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // Drops the trailing &.
        sb.deleteCharAt(sb.length() - 1).toString();
        String sss = sb.toString() + "YOUR_SIGN_SECRET";
        //得到的参数进行拼装   ---应该先拼成小写的用小写进行拼接
        sss = sss.toLowerCase();
        String aa = MD5Util.shaEncrypt(sss).toLowerCase();
        Log.e("sign1==========", aa);
        return aa;
    }

    /**
     * Same steps as the TreeMap overload. The join follows this map's own iteration order, so the
     * result matches the TreeMap overload only when the map iterates in key order.
     */
    public static String getSign(Map map) {
        Set s = map.entrySet();
        Iterator it = s.iterator();
        StringBuilder sb = new StringBuilder();
        Map.Entry entry;
        while (it.hasNext()) {
            entry = (Map.Entry) it.next();
            if (entry.getValue() != null) {
                try {
                    sb.append(entry.getKey());
                    sb.append("=");
                    sb.append(URLDecoder.decode(entry.getValue().toString(), "utf-8"));
                    sb.append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        sb.deleteCharAt(sb.length() - 1).toString();
        String sss = sb.toString() + "YOUR_SIGN_SECRET";
        //得到的参数进行拼装   ---应该先拼成小写的用小写进行拼接
        sss = sss.toLowerCase();
        String aa = MD5Util.shaEncrypt(sss).toLowerCase();
        Log.e("sign1==========", aa);
        return aa;
    }

    /**
     * Values are decoded and then form-encoded. Both an already-encoded x%20y and a raw x y
     * therefore come out as x+y, while the signature was computed over the decoded text.
     */
    private String getPostParamsStr(TreeMap map) {
        Set s = map.entrySet();
        Iterator it = s.iterator();
        StringBuilder sb = new StringBuilder();
        Map.Entry entry;
        while (it.hasNext()) {
            entry = (Map.Entry) it.next();
            if (entry.getValue() != null) {
                try {
                    sb.append(entry.getKey());
                    sb.append("=");
                    // Output values are URL-decoded, then encoded again for the form or query.
                    sb.append(URLEncoder.encode(URLDecoder.decode(entry.getValue().toString(), "utf-8"), "utf-8"));
                    sb.append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        String sb1;
        // Removes the trailing & when something was written, so an empty map gives an empty
        // string.
        if (sb.toString().length() > 1) {
            sb1 = sb.toString().substring(0, sb.length() - 1);
        } else {
            sb1 = sb.toString();
        }
        return sb1;
    }

    private String getBindingId() {
        String bindingId = MyApplication.getInstance().getUserInfo().getToken();
        if (!TextUtils.isEmpty(bindingId)) {
            return bindingId;
        } else {
            return "";
        }
    }

    /**
     * The token, identity and uid getters return an empty string when the stored value is null or
     * empty.
     */
    private String getToken() {
        String Token = MyApplication.getInstance().getUserInfo().getToken();
        if (!TextUtils.isEmpty(Token)) {
            return Token;
        } else {
            return "";
        }
    }

    private String getUserOnly() {
        String identity = MyApplication.getInstance().getUserInfo().getIdentity();
        if (!TextUtils.isEmpty(identity)) {
            return identity;
        } else {
            return "";
        }
    }

    private String getUserId() {
        String uid = String.valueOf(MyApplication.getInstance().getUserInfo().getUid());
        if (!TextUtils.isEmpty(uid)) {
            return uid;
        } else {
            return "";
        }
    }

    /**
     * Signs like the TreeMap signParams, but without merging the common parameters.
     */
    public String signParams1(TreeMap<String, String> map) {
        map.putAll(map);
        TreeMap<String, String> treeMap = dynamicParams(map);
        treeMap.put("_s", getSign(treeMap));
        return getPostParamsStr(treeMap);
    }

    /**
     * 加入通用参数到treeMap   签名  返回参数字符串.
     */
    public String signParams(TreeMap<String, String> map) {
        // This writes into the caller's map: the common parameters, dynamic fields and _s all end
        // up in it, since dynamicParams returns the same map.
        map.putAll(commonParamsTreeMap);
        TreeMap<String, String> treeMap = dynamicParams(map);
        treeMap.put("_s", getSign(treeMap));
        return getPostParamsStr(treeMap);
    }

}
