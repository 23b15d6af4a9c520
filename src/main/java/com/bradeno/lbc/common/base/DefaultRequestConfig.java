/*
 * Mutable RequestConfig whose getters return whatever the setters stored, with every field null
 * until it is set; getHeaders ignores its context argument and returns the stored map.
 */
package com.bradeno.lbc.common.base;

import android.content.Context;

import com.bradeno.lbc.util.StringUtils;

import java.util.Map;

public class DefaultRequestConfig extends RequestConfig {

    private String tag;
    private String method;
    private String url;
    private Map<String, String> headers;
    private Map<String, String> params;
    private String[] filePaths;

    public DefaultRequestConfig() {

    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public Map<String, String> getHeaders(Context context) {
        return headers;
    }

    public void setFilePaths(String[] filePaths) {
        // Stores the array reference as given; setHeaders and setParams likewise keep the caller's
        // map objects.
        this.filePaths = filePaths;
    }

    @Override
    public String[] getFilePaths() {
        return filePaths;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;

    }

    public void setParams(Map<String, String> params) {
        this.params = params;

    }

    public void setTag(String tag) {
        // An empty tag is ignored and the previous value is kept, so the tag stays null unless a
        // non-empty one was set.
        if (!StringUtils.isEmpty(tag)) {
            this.tag = tag;
        }
    }

    @Override
    public String getTag() {
        return tag;
    }
}
