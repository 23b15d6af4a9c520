/*
 * Holds the per-request extras that HttpClient.send copies onto a request: headers added after the
 * client-wide ones, a content type that replaces any Content-Type header, and a body entity.
 */
package com.garvimex.mobile.lib.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Headers and body of a request.
 */
public class HttpParams {

    private final List<Header> headers = new ArrayList<Header>();
    private String contentType;
    /**
     * Left null, no body is sent; send ignores it for GET.
     */
    private HttpEntity bodyEntity;

    public void addHeader(String name, String value) {
        headers.add(new BasicHeader(name, value));
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public HttpEntity getBodyEntity() {
        return bodyEntity;
    }
}
