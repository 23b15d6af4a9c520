/*
 * Builds paged GET queries for a user's authentication records and for their authentication detail
 * rows, then hands each to PartyHttpSender.send with the response class the reply is parsed into.
 * Both requests read the stored session token from PartyPrefs at call time, send a fixed page size
 * of 10, and target the base URL from ServerUrls.
 */
package com.bradeno.pratylibrary.api;

import android.content.Context;

import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.api2.ServerUrls;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.RequestConfig;
import com.bradeno.pratylibrary.http.response.AuthCountResponse;
import com.bradeno.pratylibrary.http.response.AuthRecordResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import java.util.HashMap;
import java.util.Map;

public class AuthApi extends HttpHolder {

    /**
     * Private, so code outside this class can only reach the shared instance through getInstance.
     */
    private AuthApi(){}

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call, without
     * explicit locking.
     */
    private static class InstanceHolder {
        private static AuthApi instance = new AuthApi();
    }

    public static AuthApi getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 根据账号查询认证记录
     *
     * @param skipcount 起行号
     * @param type      认证类型
     */
    public void getAuthLogList(Context context, String skipcount,
                  String type, HttpRequester.Callback2 callback) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", PartyPrefs.getToken());
        // skipcount is already a String; concatenating it with an empty string turns a null
        // argument into the text "null" rather than leaving the value out.
        params.put("skipcount", skipcount + "");
        params.put("pagesize", 10 + "");
        params.put("type", type);
        params.put("sourcecode", AppConfig.clientId);
        config.setParams(params);
        config.setBaseUrl(ServerUrls.getBaseUrl());
        config.setPath("ownerTradeApi/certificatecs/selectAuthLogList");
        config.setMethod("GET");
        PartyHttpSender.send(context, config, callback, 67, AuthRecordResponse.class);
    }

    /**
     * 根据用户账号查询认证明细
     *
     * @param skipcount 起行号
     */
    public void getAuthDetailList(Context context, String skipcount, HttpRequester.Callback2 callback) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("skipcount", skipcount + "");
        params.put("pagesize", 10 + "");
        params.put("sourcecode", AppConfig.clientId);
        config.setParams(params);
        config.setBaseUrl(ServerUrls.getBaseUrl());
        config.setPath("ownerTradeApi/certificatecs/selectAuthRightSourceDetailList");
        config.setMethod("GET");
        PartyHttpSender.send(context, config, callback, 68, AuthCountResponse.class);
    }
}
