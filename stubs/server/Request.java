package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in server (not the app's backend): one request as the app sends it. Query string, form
 * body and a JSON object body are merged into one parameter map, as the app's HTTP layer sends
 * the same fields either way.
 */
public class Request {

    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    /** The JSON object body, or null when the body is not one. */
    public final JsonObject json;
    public final byte[] body;
    private final HttpExchange exchange;

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        java.net.URI uri = exchange.getRequestURI();
        // "//a/b" (a base URL joined to a path that starts with "/") reads as authority "a".
        this.path = uri.getScheme() == null && uri.getRawAuthority() != null
                ? "/" + uri.getRawAuthority() + (uri.getPath() == null ? "" : uri.getPath()) : uri.getPath();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        this.body = readAll(exchange.getRequestBody());
        String text = new String(body, "UTF-8").trim();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject parsed = null;
        if (text.startsWith("{")) {
            try {
                JsonElement element = JsonParser.parseString(text);
                if (element.isJsonObject()) {
                    parsed = element.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> entry : parsed.entrySet()) {
                        JsonElement value = entry.getValue();
                        params.put(entry.getKey(), value.isJsonNull() ? null
                                : value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                }
            } catch (RuntimeException e) {
                parsed = null;
            }
        } else if (type == null || !type.startsWith("multipart/")) {
            parseForm(text, params);
        }
        this.json = parsed;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.length() == 0 ? fallback : value;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /**
     * The session token: the app sends it as the app_stoken (or token) field, some clients as a
     * header.
     */
    public String token() {
        String token = param("app_stoken");
        if (token == null || token.length() == 0) {
            token = param("token");
        }
        if (token == null || token.length() == 0) {
            token = header("app_stoken");
        }
        if (token == null || token.length() == 0) {
            token = header("token");
        }
        return token;
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.length() == 0) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
