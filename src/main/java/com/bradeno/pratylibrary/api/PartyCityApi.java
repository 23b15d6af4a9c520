/*
 * Reads and updates the city and office address stored for a user by partyid. The caller supplies
 * partyid, while the session token is read from PartyPrefs on each call. Every request is a GET
 * that sets only a path, not a base URL, and is sent through PartyHttpSender.send. The three
 * update methods all target the same updateCityByPartyId path and differ only in which of
 * province, city, region and officeaddress they include.
 */
package com.bradeno.pratylibrary.api;

import android.content.Context;

import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.RequestConfig;
import com.bradeno.pratylibrary.http.response.DataStringResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import java.util.HashMap;
import java.util.Map;

public class PartyCityApi extends HttpHolder {

    /**
     * Holder idiom: the shared instance is built on the first getInstance call; the implicit
     * constructor is still public, so other instances can also be created.
     */
    private static class InstanceHolder {
        private static PartyCityApi instance = new PartyCityApi();
    }

    public static PartyCityApi getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 获取当前用户的城市信息
     */
    public void selectCity(Context context, String partyid, HttpRequester.Callback2 callback) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("partyid", partyid);
        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("sourcecode", AppConfig.clientId);
        config.setParams(params);
        config.setPath("partycs/selectCityIfNullByPartyId");
        config.setMethod("GET");
        // The reply is parsed into DataStringResponse; the update calls use BaseResponse.
        PartyHttpSender.send(context, config, callback, 36, DataStringResponse.class);
    }

    /**
     * 更新用户的城市信息
     */
    public void updateCity(Context context, String partyid, String province,
                  String city, String region, HttpRequester.Callback2 callback) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("partyid", partyid);
        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("province", province);
        params.put("city", city);
        // Of the three updates, only this one sends region; officeaddress is left out.
        params.put("region", region);
        params.put("sourcecode", AppConfig.clientId);
        config.setParams(params);
        config.setPath("partycs/updateCityByPartyId");
        config.setMethod("GET");
        PartyHttpSender.send(context, config, callback, 37, BaseResponse.class);
    }

    /**
     * 更新用户的地址
     */
    public void updateOfficeAddress(Context context, String partyid, String officeaddress, HttpRequester.Callback2 callback) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("partyid", partyid);
        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        // Sends officeaddress alone, without province, city or region, to the same path as
        // updateCity.
        params.put("officeaddress", officeaddress);
        params.put("sourcecode", AppConfig.clientId);
        config.setParams(params);
        config.setPath("partycs/updateCityByPartyId");
        config.setMethod("GET");
        PartyHttpSender.send(context, config, callback, 53, BaseResponse.class);
    }

    /**
     * 更新用户的城市信息和地址
     */
    public void updateCityAndOfficeAddress(Context context, String partyid, String province,
                  String city, String officeaddress, HttpRequester.Callback2 callback) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("partyid", partyid);
        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("province", province);
        params.put("city", city);
        // Sends province, city and officeaddress but no region, and passes 53 to send, just as
        // updateOfficeAddress does.
        params.put("officeaddress", officeaddress);
        params.put("sourcecode", AppConfig.clientId);
        config.setParams(params);
        config.setPath("partycs/updateCityByPartyId");
        config.setMethod("GET");
        PartyHttpSender.send(context, config, callback, 53, BaseResponse.class);
    }
}
