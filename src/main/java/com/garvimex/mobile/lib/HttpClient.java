/*
 * Runs GET and POST requests through one shared Apache HTTP client, on a new thread per call, and
 * hands the outcome to an HttpCallback through a handler on the main looper. send builds the
 * request on the caller's thread from the client-wide headers and the optional HttpParams, then
 * calls onStart. It then starts a worker that checks an in-memory cache for GET URLs, otherwise
 * executes the request, reads the body as UTF-8 and picks success or failure by status. Successful
 * GET bodies are stored by URL with an absolute deadline when that call's cache expiry is above
 * zero.
 */
package com.garvimex.mobile.lib;

import android.os.Handler;
import android.os.Looper;

import com.garvimex.mobile.lib.exception.HttpException;
import com.garvimex.mobile.lib.http.HttpParams;
import com.garvimex.mobile.lib.http.ResponseInfo;
import com.garvimex.mobile.lib.http.callback.HttpCallback;
import com.garvimex.mobile.lib.http.client.HttpRequest;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends requests on a background thread and reports to the callback on the main thread. GET
 * answers are kept for the cache expiry (0: not kept); the current expiry holds for the next
 * request only, then the default applies again.
 */
@SuppressWarnings("deprecation")
public class HttpClient {

    private static final int HTTPS_PORT = 443;

    /**
     * One client shared by every worker thread; the thread-safe connection manager lets concurrent
     * sends use it at once.
     */
    private final DefaultHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Header> defaultHeaders = new ArrayList<Header>();
    /**
     * URL to {Long deadline in epoch milliseconds, String body}; guarded by synchronizing on the
     * map because workers read and write it concurrently.
     */
    private final Map<String, Object[]> cache = new HashMap<String, Object[]>();
    private long defaultCacheExpiry;
    private long currentCacheExpiry;

    /** timeout: connection and read timeout in milliseconds */
    public HttpClient(int timeout) {
        // A throwaway client supplies the default parameters and scheme registry that the
        // thread-safe connection manager is built on.
        DefaultHttpClient base = new DefaultHttpClient();
        client = new DefaultHttpClient(new ThreadSafeClientConnManager(base.getParams(),
                base.getConnectionManager().getSchemeRegistry()), base.getParams());
        HttpConnectionParams.setConnectionTimeout(client.getParams(), timeout);
        HttpConnectionParams.setSoTimeout(client.getParams(), timeout);
    }

    public void setDefaultCacheExpiry(long expiry) {
        defaultCacheExpiry = expiry;
        currentCacheExpiry = expiry;
    }

    public void setCurrentCacheExpiry(long expiry) {
        currentCacheExpiry = expiry;
    }

    /**
     * Registering under the name https replaces the registry's existing https scheme, on port 443.
     */
    public void setSslSocketFactory(SSLSocketFactory factory) {
        registerScheme(new Scheme("https", factory, HTTPS_PORT));
    }

    public void registerScheme(Scheme scheme) {
        client.getConnectionManager().getSchemeRegistry().register(scheme);
    }

    /** a header sent with every request of this client */
    public void addHeader(String name, String value) {
        defaultHeaders.add(new BasicHeader(name, value));
    }

    public void send(final HttpRequest.HttpMethod method, final String url, HttpParams params,
                     final HttpCallback<String> callback) {
        // Read and reset on the calling thread, so setCurrentCacheExpiry then send affects this
        // call only; e.g. default 0, current 60000 caches this GET for a minute and the next send
        // runs with 0.
        final long expiry = currentCacheExpiry;
        currentCacheExpiry = defaultCacheExpiry;
        final HttpRequestBase request = method == HttpRequest.HttpMethod.POST ? new HttpPost(url) : new HttpGet(url);
        for (Header header : defaultHeaders) {
            request.addHeader(header);
        }
        if (params != null) {
            for (Header header : params.getHeaders()) {
                request.addHeader(header);
            }
            // setHeader replaces any Content-Type already added from the default or per-request
            // headers.
            if (params.getContentType() != null) {
                request.setHeader("Content-Type", params.getContentType());
            }
            if (request instanceof HttpPost && params.getBodyEntity() != null) {
                ((HttpPost) request).setEntity(params.getBodyEntity());
            }
        }
        if (callback != null) {
            // onStart runs on the thread that calls send, before the worker starts.
            callback.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String cached = method == HttpRequest.HttpMethod.GET ? cached(url, expiry) : null;
                if (cached != null) {
                    // A cache hit is reported with status 200 whatever status the stored answer
                    // had.
                    deliver(callback, new ResponseInfo<String>(200, cached), null);
                    return;
                }
                try {
                    HttpResponse response = client.execute(request);
                    int status = response.getStatusLine().getStatusCode();
                    // The body is read before the status check so a failure carries the server's
                    // text as its message.
                    String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
                    // Any status of 300 or more is a failure; e.g. 404 gives HttpException(404,
                    // body) and nothing is cached.
                    if (status >= 300) {
                        deliver(callback, null, new HttpException(status, body));
                        return;
                    }
                    // The deadline is absolute: stored at 1000 ms with expiry 60000, the entry
                    // serves until 61000 ms.
                    if (method == HttpRequest.HttpMethod.GET && expiry > 0) {
                        synchronized (cache) {
                            cache.put(url, new Object[]{System.currentTimeMillis() + expiry, body});
                        }
                    }
                    deliver(callback, new ResponseInfo<String>(status, body), null);
                } catch (Exception e) {
                    // Network, timeout and parse errors end here with exception code 0 and the
                    // cause's text as message.
                    deliver(callback, null, new HttpException(e));
                }
            }
        }).start();
    }

    private String cached(String url, long expiry) {
        if (expiry <= 0) {
            return null;
        }
        synchronized (cache) {
            Object[] entry = cache.get(url);
            // An expired entry counts as absent but stays in the map until a later GET to that URL
            // overwrites it.
            if (entry == null || (Long) entry[0] < System.currentTimeMillis()) {
                return null;
            }
            return (String) entry[1];
        }
    }

    /**
     * With a null callback the request still runs and caches, but nothing is reported.
     */
    private void deliver(final HttpCallback<String> callback, final ResponseInfo<String> info, final HttpException error) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onFailure(error, String.valueOf(error.getMessage()));
                } else {
                    callback.onSuccessResponse(info);
                }
            }
        });
    }
}
