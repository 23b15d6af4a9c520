/*
 * Sends create, update, read, delete and list requests for receiving contacts to the party
 * service, through one shared instance obtained from getInstance. Each method stamps the caller's
 * map with the token and sourcecode through addCommonParams, then points the request at
 * getBaseUrl, which ensures the partyApi/ segment is present, before calling send on the inherited
 * httpClient. Only listReceiveLinkMans builds its own map, from the stored partyId with
 * isreceiverman set to 1.
 */
package com.bradeno.pratylibrary.api;

import android.content.Context;

import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.RequestConfig;
import com.bradeno.pratylibrary.http.response.ShippingAddressResponse;
import com.bradeno.pratylibrary.api2.ServerUrls;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import java.util.HashMap;
import java.util.Map;

public class PartyLinkManApi extends HttpHolder {

    private PartyLinkManApi() {

    }

    /**
     * The nested holder class is loaded on the first call, so the instance is created lazily, and
     * JVM class initialisation makes that creation happen once even with concurrent callers.
     */
    public static PartyLinkManApi getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static PartyLinkManApi instance = new PartyLinkManApi();
    }

    /**
     * addCommonParams changes the caller's map in place, so after this call that map also holds
     * the token and sourcecode.
     */
    public void insertReceiveLinkMan(Context context, Map<String, String> params,
                                     HttpRequester.Callback2 responseCallback) {
        RequestConfig request = new RequestConfig();
        request.setParams(PartyLinkManApi.addCommonParams(params));
        request.setBaseUrl(getBaseUrl());
        request.setPath("partylinkmancs/insertPartyLinkManForReceive");
        request.setMethod("GET");
        httpClient.send(context, request, responseCallback, 69, BaseResponse.class);
    }

    public void updateLinkMan(Context context, Map<String, String> params,
                              HttpRequester.Callback2 successResponseCallback) {
        RequestConfig request = new RequestConfig();
        request.setParams(PartyLinkManApi.addCommonParams(params));
        request.setPath("partylinkmancs/updatePartyLinkManByPartyLinkManId");
        request.setMethod("GET");
        request.setBaseUrl(getBaseUrl());  //endpoint
        httpClient.send(context, request, successResponseCallback, 71, BaseResponse.class);
    }

    public void selectReceiveLinkMan(Context context, Map<String, String> params,
                                     HttpRequester.Callback2 successResponseCallback) {
        RequestConfig request = new RequestConfig();
        request.setParams(PartyLinkManApi.addCommonParams(params));
        request.setPath("partylinkmancs/selectPartyLinkManForReceiver");
        request.setMethod("GET");
        request.setBaseUrl(getBaseUrl());  //endpoint
        httpClient.send(context, request, successResponseCallback, 73, BaseResponse.class);
    }

    public void deleteReceiveLinkMan(Context context, Map<String, String> params,
                                     HttpRequester.Callback2 successResponseCallback) {
        RequestConfig request = new RequestConfig();
        request.setParams(PartyLinkManApi.addCommonParams(params));
        request.setPath("partylinkmancs/deletePartyLinkManByForReceive");
        request.setMethod("GET");
        request.setBaseUrl(getBaseUrl());  //endpoint
        httpClient.send(context, request, successResponseCallback, 72, BaseResponse.class);
    }

    public void listReceiveLinkMans(Context context, HttpRequester.Callback2 successResponseCallback) {
        RequestConfig request = new RequestConfig();
        Map<String, String> params = new HashMap();
        params.put("partyid", PartyPrefs.getPartyId());
        params.put("isreceiverman", "1");

        request.setParams(PartyLinkManApi.addCommonParams(params));
        request.setBaseUrl(getBaseUrl());  //endpoint
        request.setPath("partylinkmancs/selectPartyLinkManByPartyIdForReceiver");
        request.setMethod("GET");
        httpClient.send(context, request, successResponseCallback, 70, ShippingAddressResponse.class);
    }

    /**
     * Writes into and returns the very map that was passed in; any existing app_stoken or
     * sourcecode entries are overwritten, so a map reused across requests picks up the token
     * current at each call.
     */
    public static Map<String, String> addCommonParams(Map<String, String> params) {
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("sourcecode", AppConfig.clientId);
        return params;
    }

    // 地址缺少 partyApi/ 时补上
    public static String getBaseUrl() {
        // For example, a tertiary URL ending in "svc/" becomes "svc/partyApi/", while one that
        // already contains "partyApi/" anywhere is returned unchanged.
        String appUrl = ServerUrls.getTertiaryUrl();
        if (!appUrl.contains("partyApi/")) {
            appUrl = appUrl + "partyApi/";
        }
        return appUrl;
    }

}
