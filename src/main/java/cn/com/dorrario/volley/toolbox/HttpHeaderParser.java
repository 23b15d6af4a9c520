/*
 * Turns answer headers into a charset name and a cache entry, looking them up by the exact keys
 * Content-Type and Cache-Control.
 */
package cn.com.dorrario.volley.toolbox;

import java.util.Map;

import cn.com.dorrario.volley.Cache;
import cn.com.dorrario.volley.NetworkResponse;

/**
 * Reads the charset and the caching rules out of answer headers.
 */
public class HttpHeaderParser {

    /**
     * The charset named in Content-Type, ISO-8859-1 when none is named.
     */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                // Splits on every '='. For example, "text/html; charset=UTF-8" gives UTF-8, a
                // quoted value keeps its quotes, and a value that contains '=' is not taken as a
                // pair.
                String[] pair = param.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return "ISO-8859-1";
    }

    /**
     * A cache entry lasting Cache-Control max-age seconds; null when the answer may not be kept.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        String cacheControl = response.headers == null ? null : response.headers.get("Cache-Control");
        if (cacheControl == null) {
            return null;
        }
        long maxAge = -1;
        // Tokens are compared case-sensitively. A no-cache or no-store token anywhere wins, even
        // after a max-age, and a later max-age overrides an earlier one.
        for (String token : cacheControl.split(",")) {
            token = token.trim();
            if (token.equals("no-cache") || token.equals("no-store")) {
                return null;
            }
            if (token.startsWith("max-age=")) {
                try {
                    maxAge = Long.parseLong(token.substring(8));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        // A missing max-age, max-age=0 and a negative value all mean the answer is not cached.
        if (maxAge <= 0) {
            return null;
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = response.headers.get("ETag");
        // The ttl becomes an absolute deadline: max-age=60 read at time t gives t + 60000 ms.
        entry.ttl = System.currentTimeMillis() + maxAge * 1000;
        entry.responseHeaders = response.headers;
        return entry;
    }
}
