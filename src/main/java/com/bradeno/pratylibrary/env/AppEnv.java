package com.bradeno.pratylibrary.env;

import com.bradeno.pratylibrary.api2.ServerUrls;
import com.bradeno.pratylibrary.config.AppConfig;

/**
 * 会员库的运行环境：是否调试，以及会员接口（partyApi）的根地址。
 */
public class AppEnv {

    /**
     * The debug flag the host hands to TFPartyClient.configure, read when the class loads.
     */
    public static boolean debug = AppConfig.debugMode;

    public static String getBaseUrl() {
        return ServerUrls.getTertiaryUrl();
    }
}
