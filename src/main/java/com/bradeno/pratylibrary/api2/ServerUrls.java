/*
 * Computes each service base URL once, when the class is initialized, by passing a UrlConfig value
 * through ServerSetting.url. The static getters then return those stored strings.
 */
package com.bradeno.pratylibrary.api2;

import com.bradeno.baselib.config.ServerSetting;
import com.bradeno.baselib.config.UrlConfig;

/**
 *  描述：服务地址管理类
 *
 */
public class ServerUrls {
    public static boolean debugMode = true;
    private static final String baseUrl = ServerSetting.url(UrlConfig.siteUrl);
    private static final String secondaryUrl = ServerSetting.url(UrlConfig.passportUrl);
    private static final String tertiaryUrl = ServerSetting.url(UrlConfig.partyApiUrl);
    private static final String loginUrl = ServerSetting.url(UrlConfig.staticUrl);
    /**
     * The only base built by appending a segment: partyApiUrl plus partycs/. It therefore starts
     * like tertiaryUrl but ends one controller deeper.
     */
    private static final String partyUrl = ServerSetting.url(UrlConfig.partyApiUrl + "partycs/");
    private static final String resourceUrl = ServerSetting.url(UrlConfig.dfsUrl);
    private static final String uploadUrl = ServerSetting.url(UrlConfig.partyOpenApiUrl);
    private static final String authUrl = ServerSetting.url(UrlConfig.baseUrl);

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getHttpBaseUrl() {
        return baseUrl.replaceFirst("https", "http");
    }

    public static String getPassportUrl() {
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
