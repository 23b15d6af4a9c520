package com.bradeno.pratylibrary.api2;

import com.bradeno.baselib.config.UrlConfig;

/**
 *  描述：服务地址管理类
 *
 */
public class ServerUrls {
    public static boolean debugMode = true;
    /**
     * Read once when the class loads; later changes to UrlConfig are not seen here.
     */
    private static final String baseUrl = UrlConfig.siteUrl;
    private static final String secondaryUrl = UrlConfig.passportUrl;
    private static final String tertiaryUrl = UrlConfig.partyApiUrl;
    private static final String loginUrl = UrlConfig.staticUrl;
    /**
     * Already ends in "partycs/", so a path that itself starts with "partycs/" would repeat the
     * segment if joined here.
     */
    private static final String partyUrl = UrlConfig.partyApiUrl + "partycs/";
    private static final String resourceUrl = UrlConfig.dfsUrl;
    private static final String uploadUrl = UrlConfig.partyOpenApiUrl;
    private static final String authUrl = UrlConfig.baseUrl;

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getHttpBaseUrl() {
        return baseUrl.replaceFirst("https", "http");
    }

    public static String getSecondaryUrl() {
        return secondaryUrl;
    }

    public static String getTertiaryUrl() {
        return tertiaryUrl;
    }

    public static String getLoginUrl() {
        return loginUrl;
    }

    public static String getPartyUrl() {
        return partyUrl;
    }

    public static String getResourceUrl() {
        return resourceUrl;
    }

    public static String getUploadUrl() {
        return uploadUrl;
    }

    public static String getAuthUrl() {
        return authUrl;
    }
}
