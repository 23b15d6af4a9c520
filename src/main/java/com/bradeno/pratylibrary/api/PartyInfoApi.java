/*
 * Builds party-account queries and updates against the remote service and hands each one to the
 * inherited httpClient. Every method fills a fresh string map with its request fields, wraps it in
 * a RequestConfig with a path and HTTP method, and passes the caller's Callback2, a per-endpoint
 * number and a response class to send, so results come back only through that callback. The token
 * from PartyPrefs and the AppConfig values are read at call time, so a call sends whatever they
 * hold at that moment. Only the two car methods set their own base URL.
 */
package com.bradeno.pratylibrary.api;

import android.content.Context;

import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.RequestConfig;
import com.bradeno.pratylibrary.http.response.CarInfoResponse;
import com.bradeno.pratylibrary.http.response.DataStringResponse;
import com.bradeno.pratylibrary.http.response.OperaInfoResponse;
import com.bradeno.pratylibrary.http.response.PartyAuthResponse;
import com.bradeno.pratylibrary.http.response.PartyImageResponse;
import com.bradeno.pratylibrary.api2.ServerUrls;
import com.bradeno.pratylibrary.utils.PartyHelper;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import java.util.HashMap;
import java.util.Map;

public class PartyInfoApi extends HttpHolder {
    /**
     * 根据partyId和keyName获取图片
     */
    public void selectImageByPartyIdAndKeyName(Context context, String partyId,
                                                String imageName, HttpRequester.Callback2 callback) {
        // No base URL is set here, so the request uses whatever RequestConfig holds when none is
        // set, unlike the car methods below.
        RequestConfig request = new RequestConfig();
        Map<String,String> params = new HashMap();
        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("partyid", partyId);
        params.put("keyname", imageName);
        params.put("sourcecode", AppConfig.clientId);
        request.setParams(params);
        request.setPath("partyimagecs/selectImageByPartyIdAndKeyName");
        request.setMethod("GET");
        // The reply is handed to the callback as the type named by PartyImageResponse.class.
        httpClient.send(context, request, callback, 22,
                PartyImageResponse.class);
    }

    /**
     * 根据partyId查询业务权限
     */
    public void selectBusinessPermission(Context context, String partyId, HttpRequester.Callback2 callback) {
        RequestConfig request = new RequestConfig();
        Map<String,String> params = new HashMap();
        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("partyid", partyId);
        params.put("sourcecode", AppConfig.clientId);
        request.setParams(params);
        request.setPath("businesspermissioncs/selectBusinessPermissionByPartyId");
        request.setMethod("GET");
        httpClient.send(context, request, callback,
                23, DataStringResponse.class);
    }

    /**
     * Changes an operator's real name through a GET request; the reply is parsed as
     * DataStringResponse, like the permission query above.
     */
    public void updateOperator(Context context, String operator, String realName, HttpRequester.Callback2 callback) {
        RequestConfig request = new RequestConfig();
        Map<String,String> params = new HashMap();
        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("operator", operator);
        params.put("realname", realName);
        params.put("sourcecode", AppConfig.clientId);

        request.setParams(params);
        request.setPath("operatorcs/updateOperatorByPartyIdAndOperator");
        request.setMethod("GET");
        httpClient.send(context, request, callback,
                35, DataStringResponse.class);
    }

    public void getAuthInfo(Context context, HttpRequester.Callback2 callback) {
        // Declared without a value so that each branch picks the response type; only its runtime
        // class is used at the end.
        BaseResponse response;
        RequestConfig request = new RequestConfig();
        Map<String,String> params = new HashMap();
        int taskId = 0;
        // Admin users read the authorisation summary by POST with clientid, productname and a
        // fixed hyphen-joined item list; other users fall back to a GET that reads their own
        // operator record, and neither branch sends datasource.
        if (PartyHelper.isAdminUser()) {
            params.put("partyid", PartyPrefs.getPartyId());
            params.put("app_stoken", PartyPrefs.getToken());
            params.put("clientid", AppConfig.clientId);
            params.put("productname", AppConfig.appName);
            params.put("item", "真实头像-法人身份证-营业执照-个人身份证");

            request.setParams(params);
            request.setPath("businesspermissionapplycs/getAuthInformation");
            request.setMethod("POST");
            taskId = 64;
            response = new PartyAuthResponse();
        } else {
            params.put("partyid", PartyPrefs.getPartyId());
            params.put("app_stoken", PartyPrefs.getToken());
            params.put("sourcecode", AppConfig.clientId);

            request.setPath("operatorcs/selectOperatorByPartyIdAndOperator");
            response = new OperaInfoResponse();
            taskId = 34;
            request.setParams(params);
            request.setMethod("GET");
        }

        // response.getClass() yields PartyAuthResponse or OperaInfoResponse depending on the
        // branch, so admins (task 64) and operators (task 34) receive different reply types in the
        // callback.
        httpClient.send(context, request, callback, taskId, response.getClass());
    }


    /**
     * 校验认证信息是否可以重新审核
     */
    public void validateCanAfreshAuth(Context context, HttpRequester.Callback2 callback) {
        
        // The instance exists only so that getClass() can be passed to send, which makes the reply
        // type plain BaseResponse.
        BaseResponse response = new BaseResponse();
        RequestConfig request = new RequestConfig();
        Map<String,String> params = new HashMap();
        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("productid", AppConfig.defaultType);
        // picturetype is fixed to the same label that heads the item list in getAuthInfo.
        params.put("picturetype", "真实头像");
        params.put("partyid", PartyPrefs.getPartyId());
        params.put("sourcecode", AppConfig.clientId);
        request.setParams(params);
        request.setMethod("POST");
        request.setPath("partyimagecs/validCanAfreshAuthPicture");
        httpClient.send(context, request, callback, 54,
                response.getClass());
    }

    /**
     * 保存车辆信息
     */
    public void saveCarInfo(Context context, String carPlateNumber, String carStruct, String carLength, String carDragMass, HttpRequester.Callback2 successResponseCallback) {
        RequestConfig requestConfig = new RequestConfig();
        Map<String,String> params = new HashMap();
        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("carplatenumber", carPlateNumber);
        params.put("carstruct", carStruct);
        params.put("carlength", carLength);
        params.put("cardragmass", carDragMass);
        params.put("sourcecode", AppConfig.clientId);

        requestConfig.setParams(params);
        // The car endpoints live under driverTradeApi/ on ServerUrls.getBaseUrl(), so the base URL
        // is set explicitly.
        requestConfig.setBaseUrl(ServerUrls.getBaseUrl());
        requestConfig.setPath("driverTradeApi/partycs/saveDriverInfo");
        requestConfig.setMethod("GET");
        // All four car values are sent exactly as given; the reply is read only as BaseResponse.
        httpClient.send(context, requestConfig, successResponseCallback, 2, BaseResponse.class);
    }

    /**
     * 查询车辆信息
     */
    public void selectCarInfo(Context context, HttpRequester.Callback2 successResponseCallback) {
        RequestConfig requestConfig = new RequestConfig();
        Map<String,String> params = new HashMap();
        // Only datasource and the token identify the caller here; no partyid or sourcecode is
        // sent.
        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        requestConfig.setParams(params);
        requestConfig.setBaseUrl(ServerUrls.getBaseUrl());
        requestConfig.setPath("driverTradeApi/partycs/selectDriverInfo");
        requestConfig.setMethod("GET");
        // Reuses number 2 from saveCarInfo but maps the reply to CarInfoResponse.
        httpClient.send(context, requestConfig, successResponseCallback, 2, CarInfoResponse.class);
    }
}
