/*
 * Holds global service URLs and a message-server host and port as mutable statics, filled in by
 * applyUrls from either a test set or a production set. Until setTestEnvironment is called, every
 * field except hostUrl keeps its initial value: null, or 0 for serverPort. After writing the
 * defaults, applyUrls passes the class to ServerSetting.apply and then lets ServerSetting.mqttHost
 * and mqttPort replace the host and port, so the final values can differ from the ones written
 * here.
 */
package com.bradeno.baselib.config;

public class UrlConfig {
    /**
     * Final and outside applyUrls, so it stays the same in both environments.
     */
    public static final String hostUrl = "http://e.freight.example/";
    public static String siteUrl = null;
    public static String mainSiteUrl = null;
    public static String partyApiUrl = null;
    public static String passportUrl = null;
    public static String dituUrl = null;
    public static String myPortalUrl = null;
    public static String baseUrl;
    public static String staticUrl = null;
    public static String fastdfsUrl = null;
    public static String dfsUrl = null;
    public static String walletUrl = null;
    public static String deviceFingerprintUrl = null;
    public static String partyOpenApiUrl = null;

    public static String serverHost = null;
    public static int serverPort = 0;

    public static String webUrl = null;

    /**
     * false selects the production set, but a change takes effect only through setTestEnvironment,
     * which calls applyUrls.
     */
    private static boolean useTestEnv = false;

    /**
     * Each call rewrites every URL field, overwriting any value other code assigned to them
     * directly.
     */
    public static void setTestEnvironment(boolean useTestEnv) {
        UrlConfig.useTestEnv = useTestEnv;
        applyUrls();
    }

    private static void applyUrls() {
        if (useTestEnv) {
            siteUrl = "https://sitetest.freight.example/";
            mainSiteUrl = "https://sitetest.freight.example/";
            partyApiUrl = "https://sitetest.freight.example/partyApi/";
            passportUrl = "https://sitetest.freight.example/passport/";
            dituUrl = "https://sitetest.freight.example/ditu/";
            myPortalUrl = "https://myportaltest.freight.example/";
            staticUrl = "https://statictest.freight.example/cargo/";
            fastdfsUrl = "http://sitetest.freight.example/fastdfsWeb/";
            dfsUrl = "http://10.7.13.237:8080/dfs/";
            walletUrl = "https://sitetest.freight.example/mywallet";
            deviceFingerprintUrl = "https://dfpfktest.freight.example/api/device-fingerprint";
            partyOpenApiUrl = "https://partyopenapitest.freight.example/";

            baseUrl = "https://sitetest.freight.example/";
            serverHost = "10.7.14.201";
            // The port is the same in both sets; only the host differs before ServerSetting is
            // applied.
            serverPort = 8993;
            webUrl = "http://site.test.freight.example/";
        } else {
            siteUrl = "https://www.freight.example/";
            mainSiteUrl = "https://www.cargo.example/";
            passportUrl = "https://passport.freight.example/";
            partyApiUrl = "https://partyApi.freight.example/";
            dituUrl = "https://ditu.freight.example/";
            myPortalUrl = "http://myportal.freight.example/";
            staticUrl = "https://www.cargo.example/";
            fastdfsUrl = "http://image.freight.example/";
            dfsUrl = "http://image.freight.example/dfs/";
            walletUrl = "https://mywallet.freight.example/";
            deviceFingerprintUrl = "https://dfpfk.freight.example/api/device-fingerprint";
            partyOpenApiUrl = "https://partyopenapi.freight.example/";

            baseUrl = "https://passport.freight.example/";
            serverHost = "chuanxin.freight.example";
            serverPort = 8993;
            webUrl = "https://www.cargo.example/";
        }
        // Runs after the defaults are written, so its changes are not overwritten; host and port
        // then go through mqttHost and mqttPort with the defaults as input.
        ServerSetting.apply(UrlConfig.class);
        serverHost = ServerSetting.mqttHost(serverHost);
        serverPort = ServerSetting.mqttPort(serverPort);
    }
}
