/*
 * Hands other modules the stored session token by reading it straight from PartyPrefs.
 */
package com.bradeno.pratylibrary.utils;

/**
 * 当前会话的令牌（app_stoken），未登录时为空
 */
public class PartyInfoUtil {

    public static String getToken() {
        return PartyPrefs.getToken();
    }
}
