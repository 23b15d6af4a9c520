/*
 * Reads the host app's session for the plugin through AppSessionUtils and GlobalConfig. The method
 * names do not match what they return, so the doc on each method is the guide. getChannelId
 * supplies the per-member key prefix that the plate number methods pass to AppPrefs. getAppVersion
 * decides which re-login broadcast is sent.
 */
package com.bradeno.lbc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bradeno.baselib.global.GlobalConfig;
import com.bradeno.baselib.utils.AppSessionUtils;

/**
 * 插件读取宿主应用的登录信息：插件与宿主运行在同一进程，登录信息取自宿主保存的会话
 * （AppSessionUtils）。各方法名沿用插件调用处的叫法，返回的内容见各方法说明。
 */
public class AppUtils {

    private static final String APP_DRIVER = "driverapp";

    /**
     * 宿主应用类型："driverapp"（司机端）或 "adApp"，由宿主的包名决定。
     */
    public static String getAppVersion() {
        Context context = GlobalConfig.getContext();
        return AppSessionUtils.getAppTypeByPackage(context == null ? null : context.getPackageName());
    }

    /**
     * 登录会员的 partyId，未登录为 null。
     */
    public static String getAppId() {
        return AppSessionUtils.getPartyId();
    }

    /**
     * 区分各登录会员的本地存储前缀（登录会员的 partyId）。
     */
    public static String getChannelId() {
        return AppSessionUtils.getPartyId();
    }

    /**
     * 登录令牌，接口以 app_stoken 传给后台；未登录为空。
     */
    public static String getDeviceId() {
        return AppSessionUtils.getToken();
    }

    /**
     * 登录会员的手机号。
     */
    public static String getNetworkType() {
        return AppSessionUtils.getMobileNumber();
    }

    /**
     * 登录会员的类型："个人" 或 "企业"。
     */
    public static String getOsVersion() {
        return AppSessionUtils.getPartyType();
    }

    /**
     * 会员认证信息里的车牌号，由 setPlateNo 按会员保存。
     */
    public static String getPlateNo() {
        // When getChannelId returns null, string concatenation makes the key "null_plate_no". That
        // one key is then shared by every such call.
        return AppPrefs.getString(getChannelId() + "_plate_no");
    }

    public static void setPlateNo(String plateNo) {
        AppPrefs.putString(getChannelId() + "_plate_no", plateNo);
    }

    /**
     * 通知宿主需要重新登录：司机端发起登录，其他应用发出登出广播。
     */
    public static void sendAuthBroadcast(Context context) {
        if (context == null) {
            return;
        }
        // Only the exact type "driverapp" starts a login. Any other value, including null, sends
        // the logout broadcast.
        if (APP_DRIVER.equals(getAppVersion())) {
            context.sendBroadcast(new Intent("android.intent.action.driver.start.login"));
        } else {
            context.sendBroadcast(new Intent("android.intent.action.OWNER.USER_LOGOUT"));
        }
    }

    /**
     * 电话列表中选中的一项：拨打该号码。
     */
    public static void handleSelectedItem(Activity activity, String phone) {
        // Does nothing for a missing or finishing activity, or for a blank number, so no dial is
        // attempted that cannot be shown.
        if (activity == null || activity.isFinishing() || StringUtils.isEmpty(phone)) {
            return;
        }
        AppSessionUtils.dialPhone(activity, phone.trim());
    }
}
