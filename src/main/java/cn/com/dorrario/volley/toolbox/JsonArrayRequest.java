/*
 * Volley request that fetches a URL with GET and parses the response body as a JSON array. The
 * body is decoded with the charset named in the response headers. The cache entry is built from
 * the same headers. Decoding or parsing failures are returned as a ParseError instead of being
 * thrown.
 */
package cn.com.dorrario.volley.toolbox;

import cn.com.dorrario.volley.NetworkResponse;
import cn.com.dorrario.volley.ParseError;
import cn.com.dorrario.volley.Response;
import cn.com.dorrario.volley.Response.ErrorListener;
import cn.com.dorrario.volley.Response.Listener;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

@NBSInstrumented
public class JsonArrayRequest extends JsonRequest {

    public JsonArrayRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {

        // Always a GET with no request body.
        super(Method.GET, url, null, listener, errorListener);
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            return Response.success(NBSJSONArrayInstrumentation.init(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name in the headers ends here.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            // A body that is not a valid JSON array ends here, including an empty body.
            return Response.error(new ParseError(je));
        }
    }
}
