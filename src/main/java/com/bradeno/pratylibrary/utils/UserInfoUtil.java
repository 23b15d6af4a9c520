/*
 * Exposes the logged-in party's session values under the many names callers use. Each getter
 * returns one stored value from PartyPrefs, except the display-name pair, which reads
 * AppSessionUtils. Many getters share a value: user and operator id; party and company id; party
 * and member account name; party and user type; the three mobile getters; and the six token
 * getters. No getter caches, so each call reflects what is stored at that moment.
 */
package com.bradeno.pratylibrary.utils;

import com.bradeno.baselib.utils.AppSessionUtils;

/**
 * 当前登录会员的信息，读自登录时保存的会话（PartyLoginManager.saveLoginInfo）。
 * 会员（party）下可有多个操作员，用户 id 指操作员 id；会话只有一个令牌 app_stoken。
 */
public class UserInfoUtil {

    public static String getUserId() {
        return PartyPrefs.getOperatorId();
    }

    public static String getOperatorId() {
        return PartyPrefs.getOperatorId();
    }

    public static String getPartyId() {
        return PartyPrefs.getPartyId();
    }

    /**
     * The party the operator belongs to.
     */
    public static String getCompanyId() {
        return PartyPrefs.getPartyId();
    }

    /**
     * 会员类型："个人" 或 "企业"
     */
    public static String getPartyType() {
        return PartyPrefs.getPartyType();
    }

    public static String getUserName() {
        return PartyPrefs.getUserName();
    }

    /**
     * 会员名
     */
    public static String getPartyName() {
        return PartyPrefs.getPartyName();
    }

    /**
     * Same stored value as getPartyName.
     */
    public static String getMemberAccountName() {
        return PartyPrefs.getPartyName();
    }

    public static String getDisplayName() {
        // The only value here taken from the base library's session rather than PartyPrefs.
        return AppSessionUtils.getDisplayName();
    }

    public static String getNickName() {
        return AppSessionUtils.getDisplayName();
    }

    /**
     * Same stored value as getPartyType.
     */
    public static String getUserType() {
        return PartyPrefs.getPartyType();
    }

    public static String getMobile() {
        return PartyPrefs.getMobileNumber();
    }

    public static String getUserMobile() {
        return PartyPrefs.getMobileNumber();
    }

    public static String getPhone() {
        return PartyPrefs.getMobileNumber();
    }

    public static String getToken() {
        return PartyPrefs.getToken();
    }

    public static String getAppStoken() {
        return PartyPrefs.getToken();
    }

    public static String getAppToken() {
        return PartyPrefs.getToken();
    }

    public static String getUserToken() {
        return PartyPrefs.getToken();
    }

    public static String getAccessToken() {
        return PartyPrefs.getToken();
    }

    /**
     * Also returns the app_stoken token, like the five getters above.
     */
    public static String getSessionKey() {
        return PartyPrefs.getToken();
    }

    /**
     * The user named in tracked events: the party id.
     */
    public static String getEventUserInfo() {
        return PartyPrefs.getPartyId();
    }
}
