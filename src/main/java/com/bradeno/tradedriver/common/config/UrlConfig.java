package com.bradeno.tradedriver.common.config;

import com.bradeno.baselib.config.ServerSetting;

/**
 * Hosts of the driver app. Every URL of ApiUrls, AppConfig and the H5 pages is built on BASE_URL,
 * so pointing the app at another server means changing BASE_URL alone.
 */
public class UrlConfig {

    /**
     * true for the test environment (test hosts, test package name, wallet debug mode).
     */
    public static final boolean IS_TEST = false;

    public static final String BASE_URL = ServerSetting.url(IS_TEST ? "https://sitetest.freight.example/" : "https://www.freight.example/");

    /**
     * H5 pages (h5/view/...) and activity pages are served from the same site.
     */
    public static final String H5_BASE_URL = BASE_URL;
    public static final String WEB_BASE_URL = BASE_URL;

    /**
     * The wallet SDK's setting for this app: its id and key in the wallet system, and its debug flag.
     */
    public static final String walletAppId = "tradedriver";
    public static final String walletAppKey = "driverapp";
    public static final boolean walletExtra = IS_TEST;
}
