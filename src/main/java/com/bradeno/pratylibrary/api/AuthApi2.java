/*
 * Builds and sends the certificate checks, driver lookup, auth-image queries and auth count for
 * the signed-in party. Each public method fills a fresh HashMap with the stored app_stoken and its
 * own arguments, puts that map, a path and the GET method into a new RequestConfig, and passes it
 * to PartyHttpSender.send together with an integer code and the response class the call expects.
 * Every method except queryAuthImageByKeyName also adds AppConfig.sourceCode. The methods keep no
 * state of their own, so they can be called in any order; the token is read from PartyPrefs on
 * each call, so a request carries whatever token is stored at that moment.
 */
package com.bradeno.pratylibrary.api;

import android.content.Context;

import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.RequestConfig;
import com.bradeno.pratylibrary.http.response.PartyImageResponse;
import com.bradeno.pratylibrary.http.response.QueryCountResponse;
import com.bradeno.pratylibrary.http.response.QueryDriverInfoResponse;
import com.bradeno.pratylibrary.http.response.QueryDrivingPermitResponse;
import com.bradeno.pratylibrary.http.response.QueryIDCardResponse;
import com.bradeno.pratylibrary.http.response.QueryVechlieCardResponse;
import com.bradeno.pratylibrary.api2.ServerUrls;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 认证
 */

public class AuthApi2 extends HttpHolder {

    /**
     * 请求身份证认证
     */
    public void checkIdCard(Context mContext, String realName, String cardNumber, HttpRequester.Callback2 callback2) {
        RequestConfig config = new RequestConfig();
        Map<String, String> map = new HashMap<>();
        map.put("app_stoken", PartyPrefs.getToken());
        map.put("realname", realName);
        map.put("certificatenumber", cardNumber);
        map.put("sourcecode", AppConfig.sourceCode);
        // Only the certificatecs requests in this file set the base URL from
        // ServerUrls.getBaseUrl(); the partycs and partyimagecs requests leave it unset.
        config.setBaseUrl(ServerUrls.getBaseUrl());
        config.setParams(map);
        config.setPath("ownerTradeApi/certificatecs/checkIdCardAuth");
        config.setMethod("GET");
        // 38 is the integer handed to the sender with the callback and QueryIDCardResponse.class;
        // every method in this file passes a different integer.
        PartyHttpSender.send(mContext, config, callback2, 38, QueryIDCardResponse.class);
    }


    /**
     * 请求车辆认证
     */
    public void checkVehicleCard(Context mContext, String carPlate, String carIden, String carEngine, HttpRequester.Callback2 callback2) {
        RequestConfig config = new RequestConfig();
        Map<String, String> map = new HashMap<>();
        map.put("app_stoken", PartyPrefs.getToken());
        // carPlate, carIden and carEngine go out under carplatenumber, caridentcode and
        // carenginenumber in that order; all three are Strings, so a call with swapped arguments
        // still compiles and sends the values under the wrong keys.
        map.put("carplatenumber", carPlate);
        map.put("caridentcode", carIden);
        map.put("carenginenumber", carEngine);
        map.put("sourcecode", AppConfig.sourceCode);

        config.setBaseUrl(ServerUrls.getBaseUrl());
        config.setParams(map);
        config.setPath("ownerTradeApi/certificatecs/checkVechileCardAuth");
        config.setMethod("GET");
        PartyHttpSender.send(mContext, config, callback2, 40, QueryVechlieCardResponse.class);
    }


    /**
     * 请求驾驶证认证
     */
    public void checkDrivingPermit(Context mContext, String carNum, String carFileno, String carType, HttpRequester.Callback2 callback2) {
        RequestConfig config = new RequestConfig();
        Map<String, String> map = new HashMap<>();
        map.put("app_stoken", PartyPrefs.getToken());
        // As in checkVehicleCard, carNum, carFileno and carType are matched to the licence number,
        // file number and allowed vehicle type keys by position alone.
        map.put("drivinglicensenumber", carNum);
        map.put("drivinglicensefilenumber", carFileno);
        map.put("alloweddrivecartype", carType);
        map.put("sourcecode", AppConfig.sourceCode);

        config.setBaseUrl(ServerUrls.getBaseUrl());
        config.setParams(map);
        config.setPath("ownerTradeApi/certificatecs/checkDriverCardAuth");
        config.setMethod("GET");
        PartyHttpSender.send(mContext, config, callback2, 39, QueryDrivingPermitResponse.class);
    }




    //按关键字查询司机信息
    public void queryDriverInfo(Context mContext, String keyWords, HttpRequester.Callback2 callback2) {
        RequestConfig config = new RequestConfig();
        Map<String, String> map = new HashMap<>();
        map.put("app_stoken", PartyPrefs.getToken());
        map.put("keywords", keyWords);
        // The trade type is fixed to the literal 司机, so only keyWords varies between calls.
        map.put("tradetype", "司机");
        map.put("sourcecode", AppConfig.sourceCode);

        // No setBaseUrl call, so the request goes out with whatever base URL a new RequestConfig
        // holds.
        config.setParams(map);
        config.setPath("partycs/selectPartyPermissionByKeywords");
        config.setMethod("GET");
        PartyHttpSender.send(mContext, config, callback2, 41, QueryDriverInfoResponse.class);
    }


    /**
     * Sends exactly the same parameters to the same path as queryAuthImageForOwner and
     * queryAuthImageForDriver; the three differ only in the integer passed to the sender, 49, 50
     * or 51 here.
     */
    public void queryAuthImage(Context mContext, String partyId, String certType, HttpRequester.Callback2 callback2) {
        RequestConfig config = new RequestConfig();
        Map<String, String> map = new HashMap<>();
        map.put("app_stoken", PartyPrefs.getToken());
        map.put("partyid", partyId);
        // certType is sent as keyname, which together with partyid selects the auth image the path
        // name refers to.
        map.put("keyname", certType);
        map.put("sourcecode", AppConfig.sourceCode);
        config.setParams(map);
        config.setPath("partyimagecs/selectAuthImageByPartyIdAndKeyName");
        config.setMethod("GET");

        PartyHttpSender.send(mContext, config, callback2, 49, PartyImageResponse.class);
    }

    public void queryAuthImageForOwner(Context mContext, String partyId, String certType, HttpRequester.Callback2 callback2) {
        RequestConfig config = new RequestConfig();
        Map<String, String> map = new HashMap<>();
        map.put("app_stoken", PartyPrefs.getToken());
        map.put("partyid", partyId);
        map.put("keyname", certType);
        map.put("sourcecode", AppConfig.sourceCode);
        config.setParams(map);
        config.setPath("partyimagecs/selectAuthImageByPartyIdAndKeyName");
        config.setMethod("GET");

        PartyHttpSender.send(mContext, config, callback2, 50, PartyImageResponse.class);
    }

    public void queryAuthImageForDriver(Context mContext, String partyId, String certType, HttpRequester.Callback2 callback2) {
        RequestConfig config = new RequestConfig();
        Map<String, String> map = new HashMap<>();
        map.put("app_stoken", PartyPrefs.getToken());
        map.put("partyid", partyId);
        map.put("keyname", certType);
        map.put("sourcecode", AppConfig.sourceCode);
        config.setParams(map);
        config.setPath("partyimagecs/selectAuthImageByPartyIdAndKeyName");
        config.setMethod("GET");

        PartyHttpSender.send(mContext, config, callback2, 51, PartyImageResponse.class);
    }

    /**
     * 请求单个认证信息状态
     */
    public void queryAuthImageByKeyName(Context mContext, String partyId, String certType, HttpRequester.Callback2 callback2) {
        // Same path as the three queryAuthImage variants above, but this map carries only
        // app_stoken, partyid and keyname, with no sourcecode, and the sender gets 48.
        RequestConfig config = new RequestConfig();
        Map<String, String> map = new HashMap<>();
        map.put("app_stoken", PartyPrefs.getToken());
        map.put("partyid", partyId);
        map.put("keyname", certType);
        config.setParams(map);
        config.setPath("partyimagecs/selectAuthImageByPartyIdAndKeyName");
        config.setMethod("GET");

        PartyHttpSender.send(mContext, config, callback2, 48, PartyImageResponse.class);
    }


    /**
     * 查询认证数量
     */
    public void countAuthRights(Context mContext, String partyId, HttpRequester.Callback2 callback2) {
        RequestConfig config = new RequestConfig();
        Map<String, String> map = new HashMap<>();
        // Only the token and sourcecode are sent, so the token is the sole thing in this request
        // that names the party.
        map.put("app_stoken", PartyPrefs.getToken());
        map.put("sourcecode", AppConfig.sourceCode);

        config.setBaseUrl(ServerUrls.getBaseUrl());
        config.setParams(map);
        config.setPath("ownerTradeApi/certificatecs/countAuthRightByPartyId");
        config.setMethod("GET");

        PartyHttpSender.send(mContext, config, callback2, 66, QueryCountResponse.class);
    }

}
