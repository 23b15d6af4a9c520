package com.bradeno.lujinginsurance.config;

import com.bradeno.baselib.config.ServerSetting;

/**
 * The hosts the insurance URLs are built on: the finance API (lujingFinanceApi, bury points,
 * dispatch), the trade API (driverTradeApi / ownerTradeApi) and the H5 pages. Each goes through
 * ServerSetting, so a run can point them at another server.
 */
public class HostUrls {

    private static final String SITE = "https://www.freight.example/";

    public static String apiHost() {
        return ServerSetting.url(SITE);
    }

    public static String tradeHost() {
        return ServerSetting.url(SITE);
    }

    public static String h5Host() {
        return ServerSetting.url(SITE);
    }
}
