package com.bradeno.tradedriver.common.config;

import android.content.pm.PackageInfo;

import com.bradeno.tradedriver.base.application.TfApplication;

/**
 * Build and environment values of the driver app; every URL is built on UrlConfig's host.
 */
public class AppConfig {

    public static final boolean debugFlag = UrlConfig.IS_TEST;

    /**
     * The build's version code sent to the update check as "code" and compared with the server's
     * newest code (both are build dates, yyyyMMdd).
     */
    public static final String buildTimeValue = "20170316";

    public static final String BASE_URL = UrlConfig.BASE_URL;
    /**
     * Base of the H5 pages that report their own bury points.
     */
    public static final String burryPointBaseUrl = UrlConfig.H5_BASE_URL;
    public static final String lbsBaseUrl = UrlConfig.BASE_URL;

    /**
     * Wallet SDK setting: app id and app key of this app.
     */
    public static final String appKeyValue = UrlConfig.walletAppId;
    public static final String testMobileValue = UrlConfig.walletAppKey;

    /**
     * Push/chat server (MQTT), on the same host as the site.
     */
    public static final String chatHostValue = java.net.URI.create(UrlConfig.BASE_URL).getHost();
    public static final String chatPortValue = "8993";

    public static final String appVersion = readVersionName();

    private static String readVersionName() {
        TfApplication app = TfApplication.getInstance();
        if (app == null) {
            return "";
        }
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDataSource() {
        return "driverapp";
    }

    /**
     * A URL whose path is kept in a string resource, on the app's host.
     */
    public static String getUrl(int pathResId) {
        return BASE_URL + TfApplication.getInstance().getString(pathResId);
    }
}
