/*
 * Names the two request methods HttpClient.send can build.
 */
package com.garvimex.mobile.lib.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
