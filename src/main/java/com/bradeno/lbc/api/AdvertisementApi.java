/*
 * Builds requests for the advertisement list endpoint and hands them to one shared HttpRequester.
 * The request can go out asynchronously through send, which takes a callback, a request code and a
 * response entity, or synchronously through requestSync, which returns a String. Both paths fill
 * the same four parameters from ApiConfig's current app type and channel code plus the caller's
 * city name. Only the asynchronous path also merges ApiConfig.addCommonParams into the map.
 */
package com.bradeno.lbc.api;

import android.content.Context;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.common.base.DefaultRequestConfig;
import com.bradeno.lbc.common.base.RequestConfig;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.HttpRequester;
import com.bradeno.lbc.http.callback.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class AdvertisementApi {
    /**
     * One requester per instance, and because Holder creates the only instance, every
     * advertisement request goes through this one object.
     */
    private HttpRequester httpClient = new HttpRequester();

    private AdvertisementApi() {
    }

    public static AdvertisementApi getInstance() {
        // The JVM initializes Holder on first access, so the instance is created on the first
        // getInstance call and only once.
        return Holder.instance;
    }

    /**
     * 查询所有广告资源
     */
    public void getAdvertisementPageList(Context context,
                                         String cityName,
                                         BaseResponse responseEntity,
                                         ResponseCallback responseCallback,
                                         int requestCode) {
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", ApiConfig.getAppType());
        params.put("app_stoken", ApiConfig.getChannelCode());
        params.put("cityName", cityName);
        // Any app type other than APP_NAME_AD, including null, maps to "driver"; calling equals on
        // the constant keeps a null app type from throwing.
        params.put("appType", ApiConfig.APP_NAME_AD.equals(ApiConfig.getAppType()) ? "ad" : "driver");
        // Runs before setHeaders, so the map handed to the config already holds the common entries
        // as well as the four set above.
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/advertisementcs/getAdvertisementPageList");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, responseCallback, requestCode, responseEntity);
    }

    /**
     * 查询所有广告资源的url
     */
    @Deprecated
    public String getAdvertisementPageListUrl(String cityName) {
        // Unlike the asynchronous call, addCommonParams is not applied here, so the map holds only
        // these four entries.
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", ApiConfig.getAppType());
        params.put("app_stoken", ApiConfig.getChannelCode());
        params.put("cityName", cityName);
        params.put("appType", ApiConfig.APP_NAME_AD.equals(ApiConfig.getAppType()) ? "ad" : "driver");
        // The full URL is ApiConfig.baseUrl followed by the endpoint path, and whatever
        // requestSync returns is passed straight back to the caller.
        return httpClient.requestSync(ApiConfig.baseUrl + "lbcApi/advertisementcs/getAdvertisementPageList", params);
    }


    private static class Holder {
        static AdvertisementApi instance = new AdvertisementApi();
    }
}
