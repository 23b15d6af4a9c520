/*
 * Queries and inserts a user's roles for one product, where the product id is always
 * AppConfig.defaultType. Roles can be looked up by user name or by partyid, and a single role can
 * be checked or added given a partyid and a business role id. Each method builds a GET parameter
 * map with the datasource and source code from AppConfig and sends it via PartyHttpSender.send,
 * setting only a path.
 */
package com.bradeno.pratylibrary.api;

import android.content.Context;

import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.RequestConfig;
import com.bradeno.pratylibrary.http.response.JueseListResponse;

import java.util.HashMap;
import java.util.Map;

public class PartyRoleApi extends HttpHolder {

    /**
     * Lazily created shared instance; the implicit public constructor still allows separate
     * instances.
     */
    private static class InstanceHolder {
        private static PartyRoleApi instance = new PartyRoleApi();
    }

    public static PartyRoleApi getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 根据userName，查询产品角色表
     *
     * @param context 上下文
     * @param username 用户名
     * @param callback 回调
     */
    public void getRolesByUserName(Context context, String username, HttpRequester.Callback2 callback) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        // Sends no session token, so this lookup depends only on the user name and the AppConfig
        // values.
        params.put("username", username);
        params.put("productid", AppConfig.defaultType);
        params.put("datasource", AppConfig.clientSecret);
        params.put("sourcecode", AppConfig.clientId);
        config.setParams(params);
        config.setPath("partyproductrolecs/selectPartyProductRoleByUserNameAndProductId");
        config.setMethod("GET");
        PartyHttpSender.send(context, config, callback, 18, JueseListResponse.class);
    }

    /**
     * 根据partyid，查询产品角色表
     *
     * @param context 上下文
     * @param partyId partyId
     * @param callback 回调
     */
    public void getRolesByPartyId(Context context, String partyId, String token, HttpRequester.Callback2 callback) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("partyid", partyId);
        params.put("productid", AppConfig.defaultType);
        params.put("datasource", AppConfig.clientSecret);
        params.put("sourcecode", AppConfig.clientId);
        // The token is taken from the caller rather than PartyPrefs, so a token that has not yet
        // been stored can be used.
        params.put("app_stoken", token);
        config.setParams(params);
        config.setPath("partyproductrolecs/selectPartyProductRoleByPartyIdAndProductId");
        config.setMethod("GET");
        // Both lookups pass 18 to send and parse into JueseListResponse, so their replies share
        // one response class.
        PartyHttpSender.send(context, config, callback, 18, JueseListResponse.class);
    }

    /**
     * 根据产品ID，用户id，业务角色id，查询产品角色表
     *
     * @param context 上下文
     * @param partyId partyId
     * @param businessRoleId 业务角色ID
     * @param callback 回调
     */
    public void selectRole(Context context, String partyId, String businessRoleId, HttpRequester.Callback2 callback) {
        // selectRole and insertRole send identical parameters and both pass 19 to send; only the
        // path differs.
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("datasource", AppConfig.clientSecret);
        params.put("partyid", partyId);
        params.put("productid", AppConfig.defaultType);
        params.put("sourcecode", AppConfig.clientId);
        // Neither selectRole nor insertRole sends a token; the role is identified by partyid and
        // businessroleid alone.
        params.put("businessroleid", businessRoleId);
        config.setParams(params);
        config.setPath("partyproductrolecs/selectPartyProductRole");
        config.setMethod("GET");
        PartyHttpSender.send(context, config, callback, 19, BaseResponse.class);
    }

    /**
     * 根据产品ID，用户id，业务角色id，插入产品角色表
     *
     * @param context 上下文
     * @param partyId partyId
     * @param businessRoleId 业务角色ID
     * @param callback 回调
     */
    public void insertRole(Context context, String partyId, String businessRoleId, HttpRequester.Callback2 callback) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("datasource", AppConfig.clientSecret);
        params.put("partyid", partyId);
        params.put("productid", AppConfig.defaultType);
        params.put("sourcecode", AppConfig.clientId);
        params.put("businessroleid", businessRoleId);
        config.setParams(params);
        config.setPath("partyproductrolecs/insertPartyProductRole");
        config.setMethod("GET");
        PartyHttpSender.send(context, config, callback, 19, BaseResponse.class);
    }
}
