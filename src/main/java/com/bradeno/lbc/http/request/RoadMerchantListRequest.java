/*
 * Builds a paged request for merchants along a route. The constructor captures the route point,
 * city, sort, keyword and class code, and getHeaders sends them together with the device GPS
 * position and app values from ApiConfig. getParams returns null, so all data travels in the
 * header map. getMethod returns the fixed endpoint path, and getUrl returns the GET method
 * constant.
 */
package com.bradeno.lbc.http.request;

import android.content.Context;

import com.bradeno.lbc.common.base.RequestConfig;
import com.bradeno.lbc.http.ApiConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取沿途模块商家列表
 */
public class RoadMerchantListRequest extends RequestConfig {
    private int pageNo;
    private String roadLongitude;
    private String roadLatitude;
    private String cityName;
    private String classCode;
    private String keyword;
    private String sort;

    /**
     * The argument order is latitude, longitude, city, sort, keyword and then classCode, which
     * does not follow the field order. Because every value is a String, swapped arguments still
     * compile.
     */
    public RoadMerchantListRequest(int pageNo, String roadLatitude, String roadLongitude, String cityName, String sort, String keyword, String classCode) {
        this.pageNo = pageNo;
        this.roadLatitude = roadLatitude;
        this.roadLongitude = roadLongitude;
        this.cityName = cityName;
        this.sort = sort;
        this.keyword = keyword;
        this.classCode = classCode;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        // The device's own position, read from ApiConfig each time, is sent alongside the
        // caller-supplied roadlongitude and roadlatitude, so the request carries two coordinate
        // pairs.
        headers.put("longitude", ApiConfig.getGpsLongitude());
        headers.put("latitude",ApiConfig.getGpsLatitude());
        headers.put("cityname", cityName);
        headers.put("classcode", classCode);
        headers.put("roadlongitude", roadLongitude);
        headers.put("roadlatitude", roadLatitude);
        headers.put("keyword", keyword);
        headers.put("sort", sort);
        // Pages are 1-based. If pageSizeLarge were 20, pageNo 2 would give skipCount 20 and pageNo
        // 1 gives 0. A pageNo of 0 gives a negative skip.
        headers.put("skipCount", String.valueOf((pageNo - 1) * ApiConfig.pageSizeLarge));
        headers.put("pageSize", String.valueOf(ApiConfig.pageSizeLarge));
        ApiConfig.addCommonParams(context, headers);
        return headers;
    }

    @Override
    public String getMethod() {
        return "lbcApi/locallifecs/getMerchantList";
    }

    @Override
    public String[] getFilePaths() {
        return new String[0];
    }

    @Override
    public String getUrl() {
        return METHOD_GET;
    }

    @Override
    public String getTag() {
        return null;
    }
}
