/*
 * Sends SMS and voice verification codes and fetches the current party's profile, through a shared
 * instance obtained from getInstance. The two message methods send the same fields: mobile number,
 * a caller-chosen type, a fixed minute value, the app name, a 14-digit timestamp and two AppConfig
 * codes, with no token or sourcecode. They differ in path, task number and which requester sends
 * them. getPartyInfo picks its endpoint and reply type from PartyHelper.isAdminUser().
 */
package com.bradeno.pratylibrary.api;

import android.content.Context;

import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.RequestConfig;
import com.bradeno.pratylibrary.http.response.DataStringResponse;
import com.bradeno.pratylibrary.http.response.PartyInfoResponse;
import com.bradeno.pratylibrary.utils.PartyHelper;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PlateValidator;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PartySmsApi extends HttpHolder {
    /**
     * The holder class is initialised on the first call, so the instance is built lazily and only
     * once.
     */
    public static PartySmsApi getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static PartySmsApi instance = new PartySmsApi();
    }

    public void sendVoiceShortMessage(Context context, String mobileNumber, String type,
                                      HttpRequester.Callback2 resp){
        String timestamp = PlateValidator.formatDate(new Date(),
                "yyyyMMddHHmmss");
        RequestConfig request = new RequestConfig();
        Map<String,String> params = new HashMap();
        params.put("mobilenumber",mobileNumber);
        params.put("type",type);
        // minute is always "15"; no caller argument changes it.
        params.put("minute","15");
        params.put("product",AppConfig.appName);
        params.put("tf_timestamp", timestamp);
        params.put("dog_sk", AppConfig.selectedProductCode);
        params.put("dog_ak", AppConfig.selectedRoleCode);
        request.setParams(params);
        request.setPath("smscs/smsSendVoiceShortMessageInControl");
        request.setMethod("GET");
        // Sends through a fresh HttpRequester typed to BaseResponse, built for this call, rather
        // than the inherited httpClient the other methods use.
        new HttpRequester<BaseResponse>().send(context, request, resp,
                3,
                true,BaseResponse.class);
    }

    public void sendShortMessage(Context context, String mobileNumber, String type,
                                 HttpRequester.Callback2 successResponse) {
        String timestamp = PlateValidator.formatDate(new Date(),
                "yyyyMMddHHmmss");
        RequestConfig request = new RequestConfig();
        Map<String,String> params = new HashMap();
        params.put("mobilenumber",mobileNumber);
        params.put("type",type);
        params.put("minute","15");
        params.put("product",AppConfig.appName);
        params.put("tf_timestamp", timestamp);
        params.put("dog_sk", AppConfig.selectedProductCode);
        params.put("dog_ak", AppConfig.selectedRoleCode);
        request.setParams(params);
        request.setPath("smscs/sendShortMessageInControl");
        request.setMethod("GET");
        // Same fields as the voice variant, but sent through the shared httpClient with task 4
        // instead of 3.
        httpClient.send(context, request, successResponse,
                4,
                true,BaseResponse.class);
    }

    public void getPartyInfo(Context context, HttpRequester.Callback2 successResponseCallback) {
        RequestConfig request = new RequestConfig();
        Map<String,String> params = new HashMap();

        BaseResponse response;
        // Admins are looked up by stored party name and id and receive a PartyInfoResponse; other
        // users send their stored operator and get back only a DataStringResponse from the
        // mobile-number lookup path.
        if (PartyHelper.isAdminUser()) {
            params.put("datasource", AppConfig.clientSecret);
            params.put("partyname", PartyPrefs.getPartyName());
            params.put("partyid", PartyPrefs.getPartyId());
            params.put("app_stoken", PartyPrefs.getToken());
            params.put("sourcecode", AppConfig.clientId);

            request.setPath("partycs/selectPartyByPartyIdAndPartyName");
            response = new PartyInfoResponse();
        } else {
            params.put("datasource", AppConfig.clientSecret);
            params.put("operator", PartyPrefs.getOperator());
            params.put("partyid", PartyPrefs.getPartyId());
            params.put("app_stoken", PartyPrefs.getToken());
            params.put("sourcecode", AppConfig.clientId);

            request.setPath("operatorcs/selectMobileNumberByPartyIdAndOperator");
            response = new DataStringResponse();
        }

        // Params, method and task 5 are set after the branch so both paths share them; only the
        // path and the reply class differ.
        request.setParams(params);
        request.setMethod("GET");
        httpClient.send(context, request, successResponseCallback, 5, response.getClass());
    }
}
