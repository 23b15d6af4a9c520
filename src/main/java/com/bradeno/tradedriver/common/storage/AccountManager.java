package com.bradeno.tradedriver.common.storage;

/**
 * State the base screens share across activities for the running process.
 */
public class AccountManager {
    /** Set once the online status (code 505) is reported; cleared when the app leaves the foreground. */
    public static boolean onlineReported;
}
