/*
 * Holds one HttpRequester, created with a raw type whenever a holder is constructed.
 */
package com.bradeno.pratylibrary.api;

import com.bradeno.pratylibrary.http.HttpRequester;

/**
 * HTTP 请求容器
 */
public class HttpHolder {

    HttpRequester httpClient = new HttpRequester<>();
}
