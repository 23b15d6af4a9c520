/*
 * Keeps process-wide settings and session values in public static fields that any class can read
 * or overwrite, next to a lazily created instance used for refreshScreenMetrics. Many fields carry
 * built-in defaults. The token, user id, URLs, device fields and the role and product selections
 * start null until other code assigns them. refreshScreenMetrics must run with a Context before
 * the screen fields hold real figures.
 */
package com.bradeno.pratylibrary.config;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bradeno.pratylibrary.TFPartyClient;

/**
 * 应用配置（单例）
 */
public class AppConfig {

    /**
     * currentProduct, currentUserToken and currentUserId start null and are shared by every
     * reader, so a write here is seen by all later callers.
     */
    public static TFPartyClient.Product currentProduct;

    public static String currentUserToken;

    public static String currentUserId;

    /**
     * 短信验证码的业务类型（type）：校验时与发送时的类型须一致
     */
    public static final String IDENTIFY_TYPE_BIND_MOBILE = "bindmobile";

    public static final String IDENTIFY_TYPE_UPDATE_MOBILE = "updatemobile";

    public static final String IDENTIFY_TYPE_UPDATE_PASSWORD = "updatepassword";

    /**
     * 服务电话
     */
    public static final String servicePhone = "4000000000";

    /**
     * 单例
     */
    public static AppConfig instance;

    /**
     * clientId and clientSecret have no default and stay null until assigned.
     */
    public static String clientId;

    public static String clientSecret;

    /**
     * 来源编码（司机端）
     */
    public static String sourceCode = "0101010101";

    /**
     * 数据来源（司机端）
     */
    public static String DATASOURCE = "driverapp";

    /**
     * 应用名称
     */
    public static String appName = "陆鲸";

    /**
     * 用户类型默认值 (默认为 司机)
     */
    public static String defaultType = "1";

    /**
     * 默认用户类型名称 (默认为 司机)
     */
    public static String defaultTypeName = "司机";

    /**
     * 角色 key
     */
    public static String roleKey = "tradeDriver";

    public static String defaultRole = "1";

    public static String defaultRoleName = "司机";

    /**
     * 15 天（毫秒）
     */
    public static final long defaultTimeoutMillis = 15 * 24 * 60 * 60 * 1000L;

    public static String channel;

    public static String versionName ;

    public static String cityCode ;

    public static String adCode ;

    public static String loginUrl ;

    public static String apiBaseUrl ;

    public static String imageBaseUrl ;

    public static String deviceId;

    public static String imei;

    public static String electronicFenceSwitchUrl;

    public static String extraConfig;

    public static boolean debugMode =false;

    public static boolean testMode = false;

    public static boolean showSplash = true;

    public static boolean autoLogin = true;

    public static boolean logEnabled = false;

    /**
     * 应用标题
     */
    public static String appTitle = "陆鲸司机";

    /**
     * 登录页默认账号占位提示
     */
    public static String loginHint = "请输入会员名/手机号";

    /**
     * 用户协议标题
     */
    public static String userAgreementTitle = "陆鲸用户协议";

    public static boolean cameraEnabled =false;

    /**
     * 屏幕密度（在 refreshScreenMetrics 中更新）
     */
    public static float screenDensity = 2f;

    /**
     * 屏幕宽度（在 refreshScreenMetrics 中更新）
     */
    public static int screenWidth = 720;

    /**
     * 屏幕高度（在 refreshScreenMetrics 中更新）
     */
    public static int screenHeight = 1280;

    /**
     * 获取单例
     *
     * @return 应用配置实例
     */
    public static AppConfig getInstance() {
        // The first call creates the instance and later calls return that same object. Because
        // instance is a public static field, assigning it directly replaces what getInstance
        // returns.
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * 刷新屏幕密度和尺寸信息
     *
     * @param context 上下文
     */
    public void refreshScreenMetrics(Context context) {
        // Though an instance method, it writes static fields, so the new figures are visible
        // through the class everywhere. Until it runs, the fields keep the defaults 2, 720 and
        // 1280.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenDensity = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * 根据角色编号返回角色名称
     *
     * @param roleCode 角色编号
     * @return 角色名称
     */
    public static String roleNameOf(String roleCode) {
        // Compares the argument against the codes 1, 3, 4 and 10 and returns their names. Any
        // other code, such as "2", gives an empty string. A null roleCode throws
        // NullPointerException because equals is called on it. Example: roleNameOf("4") returns
        // 商户.
        return roleCode.equals("1") ? "司机"
                : roleCode.equals("3") ? "货主"
                : roleCode.equals("4") ? "商户"
                : roleCode.equals("10") ? "供应商" : "";
    }

    /**
     * These role and product selection fields have no default and remain null until set.
     */
    public static String[] tradeTypes ;

    public static String[] roleOptions ;

    public static String selectedRoleCode ;

    public static String selectedRoleName ;

    public static String selectedProductCode ;
}
