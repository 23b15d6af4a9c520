/*
 * Adds, edits, lists and deletes a user's contact records. Each method copies values into a new
 * GET parameter map, including the datasource value from AppConfig and the session token read from
 * PartyPrefs at call time. It sets only a path, leaving the base URL to whatever RequestConfig
 * provides, and sends the config through PartyHttpSender.send with the class the reply is parsed
 * into. addLinkman and updateLinkman copy the same eleven Linkman fields in the same order, so a
 * new field has to be mapped in both.
 */
package com.bradeno.pratylibrary.api;

import android.content.Context;

import com.bradeno.pratylibrary.bean.Linkman;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.RequestConfig;
import com.bradeno.pratylibrary.http.response.LinkmanListResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 联系人相关接口
 */
public class LinkmanApi extends HttpHolder {

    /**
     * 新增联系人
     */
    public void addLinkman(Context context, Linkman linkman, HttpRequester.Callback2 callback) {
        // Unlike updateLinkman and getLinkmanList, no partyid is sent here; the token is the only
        // user value in the request.
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        // A null linkman throws NullPointerException here, before anything is sent; null fields
        // are accepted because HashMap allows null values.
        params.put("linkman", linkman.linkmanName);
        params.put("mobilenumber", linkman.mobileNumber);
        params.put("telephonenumber", linkman.telephoneNumber);
        params.put("selected", linkman.selected);
        params.put("sparemobilenumber", linkman.spareMobileNumber);
        params.put("province", linkman.province);
        params.put("city", linkman.city);
        params.put("region", linkman.region);
        params.put("town", linkman.town);
        params.put("longitude", linkman.longitude);
        params.put("latitude", linkman.latitude);
        params.put("sourcecode", AppConfig.clientId);
        config.setPath("partylinkmancs/insertPartyLinkMan");
        config.setParams(params);
        config.setMethod("GET");
        PartyHttpSender.send(context, config, callback, 24, BaseResponse.class);
    }

    /**
     * 修改联系人
     */
    public void updateLinkman(Context context, String partylinkmanid, Linkman linkman, HttpRequester.Callback2 callback) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        // partyid comes from PartyPrefs, while partylinkmanid, the record to change, comes from
        // the caller.
        params.put("partyid", PartyPrefs.getPartyId());
        params.put("partylinkmanid", partylinkmanid);
        params.put("linkman", linkman.linkmanName);
        params.put("mobilenumber", linkman.mobileNumber);
        params.put("telephonenumber", linkman.telephoneNumber);
        params.put("selected", linkman.selected);
        params.put("sparemobilenumber", linkman.spareMobileNumber);
        params.put("province", linkman.province);
        params.put("city", linkman.city);
        params.put("region", linkman.region);
        params.put("town", linkman.town);
        params.put("longitude", linkman.longitude);
        params.put("latitude", linkman.latitude);
        params.put("sourcecode", AppConfig.clientId);
        config.setPath("partylinkmancs/updatePartyLinkManByPartyLinkManId");
        config.setParams(params);
        config.setMethod("GET");
        PartyHttpSender.send(context, config, callback, 33, BaseResponse.class);
    }

    /**
     * 查询联系人
     */
    public void getLinkmanList(Context context, HttpRequester.Callback2 callback) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        // This is the only request in this class without a sourcecode parameter.
        params.put("partyid", PartyPrefs.getPartyId());
        config.setPath("partylinkmancs/selectPartyLinkManByPartyId");
        config.setParams(params);
        config.setMethod("GET");
        // Parsed into LinkmanListResponse; the three write calls use BaseResponse.
        PartyHttpSender.send(context, config, callback, 25, LinkmanListResponse.class);
    }

    /**
     * 删除联系人
     */
    public void deleteLinkman(Context context, String partylinkmanid, HttpRequester.Callback2 callback) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        // Only the record id and the token identify what to delete; no partyid is sent.
        params.put("partylinkmanid", partylinkmanid);
        params.put("sourcecode", AppConfig.clientId);
        config.setPath("partylinkmancs/deletePartyLinkManByPartyLinkManId");
        config.setParams(params);
        config.setMethod("GET");
        PartyHttpSender.send(context, config, callback, 32, BaseResponse.class);
    }
}
