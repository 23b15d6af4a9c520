/*
 * Builds a paged merchant search request. The constructor captures the page, the search
 * coordinates, the city, fcode and keyword, and getHeaders puts them into one map together with
 * the device's current GPS position and app values from ApiConfig. getParams returns null, so
 * everything is sent in that map. The endpoint path has a default that setPath can replace, and
 * getUrl returns the GET method constant.
 */
package com.bradeno.lbc.http.request;

import android.content.Context;

import com.bradeno.lbc.common.base.RequestConfig;
import com.bradeno.lbc.http.ApiConfig;

import java.util.HashMap;
import java.util.Map;

public class MerchantSearchRequest extends RequestConfig {
    /**
     * The default endpoint is used unless setPath is called before the request is sent.
     */
    private String path = "lbcApi/merchantcouponcs/selectMerchantListByConditionsDistanceAndNum";
    private int pageNo;
    private String longitudeSearch;
    private String latitudeSearch;
    private String city;
    private String fcode;
    private String keyword;

    /**
     * Latitude comes before longitude here, while the fields list longitude first, so take care
     * with argument order.
     */
    public MerchantSearchRequest(int pageNo, String latitudeSearch, String longitudeSearch, String city, String fcode, String keyword) {
        this.city = city;
        this.pageNo = pageNo;
        this.fcode = fcode;
        this.longitudeSearch = longitudeSearch;
        this.latitudeSearch = latitudeSearch;
        this.keyword = keyword;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("datasource", ApiConfig.getAppType());
        map.put("app_stoken", ApiConfig.getChannelCode());
        // The current GPS position is read from ApiConfig each time this map is built and is
        // separate from the search coordinates supplied by the caller.
        map.put("latitudecurrent", ApiConfig.getGpsLatitude());
        map.put("longitudecurrent", ApiConfig.getGpsLongitude());
        map.put("city", city);
        // Pages are 1-based. If pageSizeLarge were 20, pageNo 3 would give skipCount 40, and
        // pageNo 1 gives 0. A pageNo of 0 or less produces a negative skip.
        map.put("skipCount", String.valueOf((pageNo - 1) * ApiConfig.pageSizeLarge));
        map.put("pageSize", String.valueOf(ApiConfig.pageSizeLarge));
        map.put("fcode", fcode);
        map.put("latitudeserch", latitudeSearch);
        map.put("longitudeserch", longitudeSearch);
        map.put("keyword", keyword);
        ApiConfig.addCommonParams(context, map);
        return map;
    }

    @Override
    public String getMethod() {
        return path;
    }

    @Override
    public String[] getFilePaths() {
        return new String[0];
    }

    @Override
    public String getUrl() {
        return METHOD_GET;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String getTag() {
        return null;
    }
}
