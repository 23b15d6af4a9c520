/*
 * Reads account values such as ids, names and the token from SharedPrefs. Most are stored
 * encrypted and come back through CryptoUtils.decrypt, all with one shared fixed key. The
 * certification checks parse a JSON string kept under "permissionInfo" and compare its fields with
 * "已认证". The class also holds small helpers for opening the dialer, reporting this app's traffic
 * in kilobytes and mapping a package name to an app type. Nothing here writes the prefs, and
 * getCertInfo builds its pref key from getOperatorId.
 */
package com.bradeno.baselib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.net.Uri;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.config.SharedPrefs;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于个人信息的工具类
 */
@NBSInstrumented
public class AppSessionUtils {

    /**
     * 拨打电话
     *
     * @param mContext context
     * @param phone    电话号码
     */
    public static void dialPhone(Context mContext, String phone) {
        try {
            // Builds a tel: URI, so "10086" becomes "tel:10086". ACTION_DIAL only opens the dialer
            // with the number filled in; no call is placed without the user.
            Uri uri = Uri.parse("tel:" + phone);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            // resolveActivity returns null when no app handles the intent. Checking first shows a
            // toast instead of letting startActivity throw ActivityNotFoundException.
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            } else {
                AppUtil.showToast(mContext, "未检测到拨号应用");
            }
        } catch (SecurityException e) {
            // A SecurityException is taken as a denied phone permission and is only shown to the
            // user, not reported.
            AppUtil.showToast(mContext, "您关闭了访问电话的权限，请在系统设置中开启");
        } catch (Exception e) {
            AppUtil.showToast(mContext, "未检测到拨号应用");
            // Any other failure gets the same toast as a missing dialer and is also sent to
            // ErrorReporter with code -1, carrying the dialed number as custom data.
            HashMap<String, String> customData = new HashMap<>();
            customData.put("拨打电话发生activityNotFound", "电话号码：" + phone);
            ErrorReporter.report(mContext, -1, customData, e);
        }
    }

    /**
     * 企业ID
     */
    public static String getPartyId() {
        // Each getter reads its pref with a null default and passes the stored string to
        // CryptoUtils.decrypt with the same fixed key, so values are expected to have been stored
        // encrypted with that key.
        return CryptoUtils.decrypt(SharedPrefs.getString("partyId", (String) null), "tradeDriver");
    }

    /**
     * 操作员id
     */
    public static String getOperatorId() {
        return CryptoUtils.decrypt(SharedPrefs.getString("operatorId", (String) null), "tradeDriver");
    }

    /**
     * 企业类型
     */
    public static String getPartyType() {
        return CryptoUtils.decrypt(SharedPrefs.getString("partyType", (String) null), "tradeDriver");
    }

    /**
     * 用户名
     */
    public static String getUserName() {
        return CryptoUtils.decrypt(SharedPrefs.getString("userName", (String) null), "tradeDriver");
    }

    /**
     * 用户密码
     */
    public static String getUserPassword() {
        return CryptoUtils.decrypt(SharedPrefs.getString("userPassword", (String) null), "tradeDriver");
    }

    /**
     * 手机号
     */
    public static String getMobileNumber() {
        return CryptoUtils.decrypt(SharedPrefs.getString("mobileNumber", (String) null), "tradeDriver");
    }

    /**
     * 显示名称
     */
    public static String getDisplayName() {
        // A non-empty "realname" wins and is returned as stored, without decrypting. Otherwise the
        // encrypted "partyname" is decrypted, as getPartyName does.
        if (TextUtils.isEmpty(SharedPrefs.getString("realname", (String) null))) {
            return CryptoUtils.decrypt(SharedPrefs.getString("partyname", (String) null), "tradeDriver");
        }
        return SharedPrefs.getString("realname", (String) null);
    }

    /**
     * 公司名称
     */
    public static String getPartyName() {
        return CryptoUtils.decrypt(SharedPrefs.getString("partyname", (String) null), "tradeDriver");
    }

    /**
     * 获取Token
     *
     * @return token
     */
    public static String getToken() {
        return CryptoUtils.decrypt(SharedPrefs.getString("token", (String) null), "tradeDriver");
    }

    public static String getAccountNumber() {
        return CryptoUtils.decrypt(SharedPrefs.getString("accountNumber", (String) null), "tradeDriver");
    }

    public static String getTrafficUsageKb(Context context) {
        String trafficUsage;
        // Sums the bytes this app's uid has sent and received, then divides by 1024 with integer
        // division, so 3000 + 2000 bytes gives 4.
        long total = (TrafficStats.getUidTxBytes(context.getApplicationInfo().uid) + TrafficStats
                .getUidRxBytes(context.getApplicationInfo().uid)) / 1024;
        // Non-positive totals become "0". Under 1024 bytes rounds down to 0, and if both counters
        // report TrafficStats.UNSUPPORTED (-1), the sum -2 divides to 0.
        if (total > 0) {
            trafficUsage = total + "";
        } else {
            trafficUsage = "0";
        }
        return trafficUsage;
    }

    @Deprecated
    public static boolean isAllCertified() {
        boolean isAllCertified = true;
        String permissionInfo = SharedPrefs.getString("permissionInfo", (String) null);
        // An empty or missing permissionInfo gives false, as does a JSONException while parsing
        // it.
        boolean isEmpty = TextUtils.isEmpty(permissionInfo);
        try {
            if (!isEmpty) {
                JSONObject permissionObj = NBSJSONObjectInstrumentation.init(permissionInfo);
                JsonUtil.getString(permissionObj, "yphsyxk");
                String sfzrz = JsonUtil.getString(permissionObj, "sfzrz");
                String xszrz = JsonUtil.getString(permissionObj, "xszrz");
                String jszrz = JsonUtil.getString(permissionObj, "jszrz");
                String frsfzrz = JsonUtil.getString(permissionObj, "frsfzrz");
                String yyzzrz = JsonUtil.getString(permissionObj, "yyzzrz");
                String grtprz = JsonUtil.getString(permissionObj, "grtprz");
                // The result is false only when none of three groups is fully "已认证": (sfzrz,
                // xszrz, jszrz), (sfzrz, grtprz) or (frsfzrz, yyzzrz). One complete group makes it
                // true.
                if ((TextUtils.isEmpty(sfzrz) || !sfzrz.equals("已认证")
                        || TextUtils.isEmpty(xszrz) || !xszrz.equals("已认证")
                        || TextUtils.isEmpty(jszrz) || !jszrz.equals("已认证"))
                        && (TextUtils.isEmpty(sfzrz) || !sfzrz.equals("已认证")
                        || TextUtils.isEmpty(grtprz) || !grtprz.equals("已认证"))
                        && (TextUtils.isEmpty(frsfzrz) || !frsfzrz.equals("已认证")
                        || TextUtils.isEmpty(yyzzrz) || !yyzzrz.equals("已认证")))
                    isAllCertified = false;
            } else {
                isAllCertified = false;
            }
        } catch (JSONException exception) {
            isAllCertified = false;
        }
        return isAllCertified;
    }

    public static String getAppTypeByPackage(String predicate) {
        // Four listed package names map to "driverapp" or "adApp". A null or any other package
        // falls through to "driverapp".
        if (predicate != null) {
            if (predicate.equals("tf56.tradedriver.test") || predicate.equals("com.cyvedex.project.uc")) {
                return "driverapp";
            } else if (predicate.equals("tf56.tradeowner.test") || predicate.equals("com.galdezo.chlogistics.phone")) {
                return "adApp";
            }
        }
        return "driverapp";
    }

    @Deprecated
    public static boolean isIdentityVerified() {
        String permissionInfo = SharedPrefs.getString("permissionInfo", (String) null);
        if (!TextUtils.isEmpty(permissionInfo)) {
            try {
                JSONObject permissionObj = NBSJSONObjectInstrumentation.init(permissionInfo);
                String sfzrz = JsonUtil.getString(permissionObj, "sfzrz");
                String frsfzrz = JsonUtil.getString(permissionObj, "frsfzrz");
                // Verified when sfzrz, or failing that frsfzrz, holds exactly "已认证". Empty
                // permissionInfo or bad JSON gives false.
                if (TextUtils.isEmpty(sfzrz) || !sfzrz.equals("已认证")) {
                    return !TextUtils.isEmpty(frsfzrz) && frsfzrz.equals("已认证");
                } else {
                    return true;
                }
            } catch (JSONException e) {
                return false;
            }
        }
        return false;
    }

    public static String getCertInfo() {
        String operatorId = getOperatorId();
        // Cert info is stored per operator, so operator "42" reads "42_certinfo". A null id gives
        // the key "null_certinfo" through string concatenation.
        String key = operatorId + "_certinfo";
        String certInfo = SharedPrefs.getString(key, (String) null);
        return CryptoUtils.decrypt(certInfo, "tradeDriver");
    }
}
