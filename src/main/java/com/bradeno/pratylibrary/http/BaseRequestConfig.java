/*
 * Stateless contract with no defaults: each subclass must answer every part of its request.
 */
package com.bradeno.pratylibrary.http;

import java.util.Map;

/**
 * 一次请求的描述：地址（baseUrl + path）、请求方式、参数和请求头。HttpRequester 按它发送。
 */
public abstract class BaseRequestConfig {

    public abstract String getBaseUrl();

    public abstract String getPath();

    /**
     * "GET" or "POST".
     */
    public abstract String getMethod();

    /**
     * Parameters and headers are plain string maps, so values need converting to text first.
     */
    public abstract Map<String, String> getParams();

    public abstract Map<String, String> getHeaders();
}
