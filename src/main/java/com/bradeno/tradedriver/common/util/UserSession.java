package com.bradeno.tradedriver.common.util;

import com.bradeno.baselib.utils.AppSessionUtils;

/**
 * The logged-in user's session as the login stored it (AppSessionUtils). Every token getter returns
 * the one session token that requests send as app_stoken.
 */
public class UserSession {

    public static String getToken() {
        return AppSessionUtils.getToken();
    }

    public static String getAppStoken() {
        return AppSessionUtils.getToken();
    }

    public static String getAppToken() {
        return AppSessionUtils.getToken();
    }

    public static String getStoken() {
        return AppSessionUtils.getToken();
    }

    public static String getPartyId() {
        return AppSessionUtils.getPartyId();
    }

    public static String getUserPartyId() {
        return AppSessionUtils.getPartyId();
    }

    public static String getOperatorId() {
        return AppSessionUtils.getOperatorId();
    }

    public static String getUserId() {
        return AppSessionUtils.getOperatorId();
    }

    public static String getLoginAccount() {
        return AppSessionUtils.getUserName();
    }
}
