/*
 * Sends its JSON string as a UTF-8 body labelled application/json and passes the parsed result to
 * the success listener; subclasses do the parsing.
 */
package cn.com.dorrario.volley.toolbox;

import java.io.UnsupportedEncodingException;

import cn.com.dorrario.volley.Request;
import cn.com.dorrario.volley.Response;

/**
 * A request whose body is JSON text; the answer goes to the listener.
 */
public abstract class JsonRequest<T> extends Request<T> {

    private final Response.Listener<T> listener;
    private final String requestBody;

    public JsonRequest(int method, String url, String requestBody, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            // With a null listener the result is dropped, while errors still reach the error
            // listener.
            listener.onResponse(response);
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws UnsupportedEncodingException {
        // A null body means no bytes are sent; for a POST the queue still sets Content-Type and
        // opens an empty output.
        return requestBody == null ? null : requestBody.getBytes("utf-8");
    }
}
