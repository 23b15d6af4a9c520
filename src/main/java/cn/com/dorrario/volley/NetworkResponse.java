package cn.com.dorrario.volley;

import java.util.Map;

/**
 * Raw answer of the server: status, body bytes and headers.
 */
public class NetworkResponse {

    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
