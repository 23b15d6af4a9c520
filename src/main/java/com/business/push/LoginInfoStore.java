/*
 * Persists small values and one login record in a single private SharedPreferences file. Every
 * method goes through getPrefs, which caches that file in a static field on first use, so a later
 * Context argument matters only while nothing is cached yet. The login record is seven escaped
 * fields joined with "/", and loadLoginInfo splits and unescapes them in the same order
 * saveLoginInfo wrote them.
 */
package com.business.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.business.model.LoginInfo;

public class LoginInfoStore {

    private static String loginInfoKey = "loginInfo";

    private static SharedPreferences prefs;

    /**
     * Returns "" when the key is absent, and getLong below returns 0 in the same case.
     */
    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    /**
     * apply() writes to disk asynchronously, unlike the commit() used for the login record, which
     * writes before returning.
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = getPrefs(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static long getLong(Context context, String key) {

        return getPrefs(context).getLong(key,0l);
    }


    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences("saveDataGrobal", Context.MODE_PRIVATE);

        return prefs;
    }

    public static void saveLoginInfo(Context context, String partyId, int role, String userName, String mobile, String password, String token, String extra) {
        StringBuilder sb = new StringBuilder();
        // The order here fixes the indexes loadLoginInfo reads: 0 partyId, 1 role, 2 userName, 3
        // mobile, 4 password, 5 token, 6 extra; a null field is stored as the text "null".
        sb.append(escapeField(partyId)).append("/")
                .append(role).append("/")
                .append(escapeField(userName)).append("/")
                .append(escapeField(mobile)).append("/")
                .append(escapeField(password)).append("/")
                .append(escapeField(token)).append("/")
                .append(escapeField(extra));

        SharedPreferences spr = getPrefs(context);
        SharedPreferences.Editor edit = spr.edit();
        edit.putString(loginInfoKey, sb.toString());
        edit.commit();
    }

    private static String escapeField(String value) {
        // Percent is escaped before slash so the "%" added by "%2F" is not escaped a second time;
        // for example "a/b%" becomes "a%2Fb%25".
        return String.valueOf(value).replace("%", "%25").replace("/", "%2F");
    }

    private static String unescapeField(String value) {
        // Undoes escapeField in the reverse order, so "a%2Fb%25" returns to "a/b%" and a literal
        // "%2F" stored as "%252F" comes back intact.
        return value.replace("%2F", "/").replace("%25", "%");
    }

    public static void clearLoginInfo(Context context) {
        SharedPreferences spr = getPrefs(context);
        SharedPreferences.Editor edit = spr.edit();
        edit.remove(loginInfoKey);
        edit.commit();
    }

    public static LoginInfo loadLoginInfo(Context context) {
        SharedPreferences spr = getPrefs(context);
        String loginInfo = spr.getString(loginInfoKey, "");

        String[] arr = loginInfo.split("/");
        LoginInfo info = null;
        // With no stored record the empty string splits into a single element, so null is
        // returned.
        if (arr.length < 7)
            return info;

        info = new LoginInfo();
        info.setPartyId(unescapeField(arr[0]));
        try {
            // A non-numeric role is ignored and the LoginInfo keeps whatever role it starts with.
            info.setRole(Integer.valueOf(arr[1]));
        } catch (NumberFormatException e) {
        }
        info.setUserName(unescapeField(arr[2]));
        info.setPhone(unescapeField(arr[3]));
        info.setPassword(unescapeField(arr[4]));
        info.setToken(unescapeField(arr[5]));
        info.setExtra(unescapeField(arr[6]));

        return info;
    }
}
