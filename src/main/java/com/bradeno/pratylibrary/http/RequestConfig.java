/*
 * Mutable holder of a request's path, method, params, headers and base URL; every field starts
 * null until its setter runs.
 */
package com.bradeno.pratylibrary.http;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestConfig extends BaseRequestConfig {
    private String path;
    private String method;
    private Map<String, String> params;
    private Map<String, String> headers;
    private String baseUrl;

    public RequestConfig() {
    }

    @Override
    public Map<String, String> getParams() {
        Map<String,String> nullFilteredParams=new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (entry.getValue() != null){
                nullFilteredParams.put(entry.getKey(),entry.getValue());
            }
        }
        return nullFilteredParams;
    }

    @Override
    public String getMethod() {
        return this.method;
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setBaseUrl(String baseUrl) {
        // Null or empty values are ignored and the previous base URL is kept, so an unset base URL
        // stays null and send falls back to the tertiary URL.
        if (!TextUtils.isEmpty(baseUrl)) {
            this.baseUrl = baseUrl;
        }
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }
}
