/*
 * Issues brand-zone queries through one shared HttpRequester: a paged brand-zone list, sent either
 * asynchronously with a callback or synchronously for a String, and a paged list of merchants
 * inside one brand zone. The merchant list is filtered by an optional keyword and positioned by
 * the stored GPS coordinates. Each asynchronous call builds a fresh map from ApiConfig's app type,
 * channel code and large page size and merges ApiConfig.addCommonParams into it. It then attaches
 * the map as the config's headers and passes the config, callback, request code and response
 * entity to HttpRequester.send. The two lists page differently: the brand-zone list sends the page
 * number as curPage, while the merchant list turns it into an item offset in skipCount.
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

public class BrandZoneApi {

    /**
     * Shared by all three calls because Holder creates the only instance.
     */
    private HttpRequester httpClient = new HttpRequester();

    private BrandZoneApi() {
    }

    public static BrandZoneApi getInstance() {
        // Holder is initialized on first access, so the instance is built on the first getInstance
        // call and only once.
        return Holder.instance;
    }

    public void getBrandZonePageList(Context context,
                                     int currentPage,
                                     BaseResponse responseEntity,
                                     ResponseCallback responseCallback,
                                     int requestCode) {
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", ApiConfig.getAppType());
        params.put("app_stoken", ApiConfig.getChannelCode());
        // The page size is fixed at ApiConfig.pageSizeLarge, and the caller's page number is sent
        // unchanged as curPage, with no conversion to an offset.
        params.put("pageSize", String.valueOf(ApiConfig.pageSizeLarge));
        params.put("curPage", String.valueOf(currentPage));
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/brandzonecs/getBrandZonePageList");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, responseCallback, requestCode, responseEntity);
    }

    @Deprecated
    public String getBrandZonePageListUrl(int currentPage) {
        // The synchronous variant skips addCommonParams, so only these four entries go to
        // requestSync.
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", ApiConfig.getAppType());
        params.put("app_stoken", ApiConfig.getChannelCode());
        params.put("pageSize", String.valueOf(ApiConfig.pageSizeLarge));
        params.put("curPage", String.valueOf(currentPage));
        // The URL is ApiConfig.baseUrl plus the same path the asynchronous call uses, and
        // requestSync's String result is returned as is.
        return httpClient.requestSync(ApiConfig.baseUrl + "lbcApi/brandzonecs/getBrandZonePageList", params);
    }

    public void getBrandZoneAndMerchantList(Context context,
                                            BaseResponse responseEntity,
                                            ResponseCallback responseCallback,
                                            int requestCode,
                                            int currentPage,
                                            String brandzoneId,
                                            String keyword) {
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", ApiConfig.getAppType());
        params.put("app_stoken", ApiConfig.getChannelCode());
        // The brandzoneId argument goes under the camel-case key brandZoneId; HashMap keys are
        // case-sensitive, so this spelling is what the endpoint receives.
        params.put("brandZoneId", brandzoneId);
        // Pages are 1-based. Page 1 gives skipCount 0, and with a page size of 20, page 3 gives
        // 40. A currentPage of 0 or less yields a negative offset.
        params.put("skipCount", String.valueOf((currentPage - 1) * ApiConfig.pageSizeLarge));
        params.put("pageSize", String.valueOf(ApiConfig.pageSizeLarge));
        // Coordinates are read from ApiConfig when the request is built, so the search uses
        // whatever position was stored last.
        params.put("longitudeCurrent", ApiConfig.getGpsLongitude());
        params.put("latitudeCurrent", ApiConfig.getGpsLatitude());
        // A null keyword leaves the keyWord key out entirely, while an empty string is still sent
        // as an empty value.
        if (keyword != null) {
            params.put("keyWord", keyword);
        }
        // Common parameters are merged after all specific fields, including the optional keyword,
        // and before the map is attached as headers.
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/brandzonecs/getBrandZoneAndMerchantList");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, responseCallback, requestCode, responseEntity);
    }

    private static class Holder {
        static BrandZoneApi instance = new BrandZoneApi();
    }
}
