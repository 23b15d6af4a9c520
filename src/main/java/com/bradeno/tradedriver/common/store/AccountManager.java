package com.bradeno.tradedriver.common.store;

import android.os.Handler;

import com.bradeno.pratylibrary.config.AppConfig;

/**
 * Holders the older trade screens read: the datasource they send with each request, and the
 * handler of the screen that counts followed routes (null while none is open).
 */
public class AccountManager {

    public static final String inputTime = AppConfig.DATASOURCE;

    public static Handler handler;
}
