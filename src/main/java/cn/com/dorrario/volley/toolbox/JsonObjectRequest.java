/*
 * Volley request that sends an optional JSON object as its body and parses the reply as a JSON
 * object. The short constructor picks the HTTP method from whether a body is given. Both
 * constructors pass the body to JsonRequest as a string, or null when absent. Response parsing
 * decodes the bytes with the header charset, builds the cache entry from the headers and turns
 * failures into a ParseError result.
 */
package cn.com.dorrario.volley.toolbox;

import cn.com.dorrario.volley.NetworkResponse;
import cn.com.dorrario.volley.ParseError;
import cn.com.dorrario.volley.Response;
import cn.com.dorrario.volley.Response.ErrorListener;
import cn.com.dorrario.volley.Response.Listener;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class JsonObjectRequest extends JsonRequest {

    public JsonObjectRequest(String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        // A null body gives a GET and any non-null body gives a POST.
        this(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest, listener, errorListener);
    }

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
                             Response.Listener listener, Response.ErrorListener errorListener) {
        // The body object is serialised to its JSON text here, so later changes to the JSONObject
        // do not affect the request.
        super(method, url, (jsonRequest == null) ? null : jsonRequest instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonRequest) : jsonRequest.toString(), listener,
                errorListener);
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            return Response.success(NBSJSONObjectInstrumentation.init(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Raised when the header charset is not supported.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            // Raised when the body is not a JSON object, for example a JSON array or an empty
            // reply.
            return Response.error(new ParseError(je));
        }
    }
}
