/*
 * Holds what the queue needs to send one request: method code, url, headers, body and content
 * type, plus a retry policy and a cancel flag that the worker checks before each try. Subclasses
 * turn the raw answer into a Response and hand the result to their own listener, and failures go
 * to the error listener given at construction.
 */
package cn.com.dorrario.volley;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

/**
 * A request of the queue: method, url and body; the subclass parses the answer and delivers it.
 */
public abstract class Request<T> {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    /**
     * Each request gets its own policy object, because retry() changes the timeout and count in
     * place, and requests sharing one would use up each other's tries.
     */
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy();
    private boolean canceled;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Request<?> setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public byte[] getBody() throws UnsupportedEncodingException {
        // Null means no body; for a POST the queue still opens the output stream and writes
        // nothing.
        return null;
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
