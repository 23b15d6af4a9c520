/*
 * Holds the API base address, chosen by the useHttps flag and passed through ServerSetting.url.
 * baseUrl is computed once when the class loads, so changing useHttps afterwards does not change
 * it.
 */
package com.garvimex.mobile.net;

public class ApiConfig {

    /**
     * 是否使用https
     */
    public static boolean useHttps = true;
    /**
     * API请求地址
     */
    public static String baseUrl = com.bradeno.baselib.config.ServerSetting.url(useHttps ? "https://api.example/baseWeb" : "http://203.0.113.22:7078/baseWeb");

    public static String apiPrefix = useHttps ? "" : "";

}
