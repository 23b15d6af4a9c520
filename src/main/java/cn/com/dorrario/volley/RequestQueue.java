/*
 * Every added request runs on one worker thread, so requests go out one at a time in the order
 * they were added. The worker sends the request through execute and treats any status outside 200
 * to 299 as an error. Otherwise the request parses the body, a successful parse's cache entry is
 * stored under the url, and the outcome is posted to the main thread. Only an IOException leads to
 * another try, and only while the request's retry policy allows it. This class writes the cache
 * but never reads it; other code reaches it through getCache.
 */
package cn.com.dorrario.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on a worker thread with HttpURLConnection, trying again as the request's retry
 * policy allows, and delivers the parsed answer or the error on the main thread.
 */
public class RequestQueue {

    private final Cache cache = new Cache();
    /**
     * With a single thread, a slow or retrying request holds up every request queued after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Cache getCache() {
        return cache;
    }

    /**
     * Returns at once with the same request; the outcome arrives later through the request's
     * listeners.
     */
    public <T> Request<T> add(final Request<T> request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                perform(request);
            }
        });
        return request;
    }

    private <T> void perform(final Request<T> request) {
        VolleyError error;
        while (true) {
            // Checked before each try, so a request canceled while a retry is pending sends
            // nothing more and delivers nothing.
            if (request.isCanceled()) {
                return;
            }
            try {
                NetworkResponse networkResponse = execute(request);
                // A non-2xx status is final: it becomes an error carrying the response and is
                // never retried.
                if (networkResponse.statusCode < 200 || networkResponse.statusCode > 299) {
                    error = new VolleyError(networkResponse);
                    break;
                }
                final Response<T> response = request.parseNetworkResponse(networkResponse);
                // Only a successful parse that has an entry is cached. The key is the url alone,
                // so a GET and a POST to the same url share one slot.
                if (response.isSuccess() && response.cacheEntry != null) {
                    cache.put(request.getUrl(), response.cacheEntry);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the main thread, because cancel may be called after the
                        // answer arrives but before this runnable runs.
                        if (request.isCanceled()) {
                            return;
                        }
                        if (response.isSuccess()) {
                            request.deliverResponse(response.result);
                        } else {
                            request.deliverError(response.error);
                        }
                    }
                });
                return;
            } catch (IOException e) {
                // Example with the default policy (2500 ms, one retry, multiplier 1): the first
                // failure raises the timeout to 5000 ms and allows another try. A second failure
                // makes the count 2, which is past the limit of 1, so the error is delivered.
                error = new VolleyError(e);
                if (!request.getRetryPolicy().retry()) {
                    break;
                }
            }
        }
        // Copied into a final local because the anonymous Runnable can capture only effectively
        // final variables, and error is assigned inside the loop.
        final VolleyError failure = error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                request.deliverError(failure);
            }
        });
    }

    private NetworkResponse execute(Request<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            // The policy's current timeout grows after each failed try and bounds both the connect
            // and the read.
            int timeout = request.getRetryPolicy().getCurrentTimeout();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Turns off HttpURLConnection's own caching, so each try goes to the network.
            connection.setUseCaches(false);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = request.getBody();
            if (request.getMethod() == Request.Method.POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                OutputStream out = connection.getOutputStream();
                try {
                    if (body != null) {
                        out.write(body);
                    }
                } finally {
                    out.close();
                }
            } else {
                connection.setRequestMethod("GET");
            }
            int status = connection.getResponseCode();
            // For 400 and above getInputStream throws, so the body comes from the error stream;
            // that stream can be null, which leaves the body empty.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            Map<String, String> headers = new HashMap<>();
            // Keeps only the first value of each header and skips the null key used for the status
            // line. Names keep the server's spelling, and the map is case-sensitive.
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            return new NetworkResponse(status, bytes.toByteArray(), headers);
        } finally {
            // Disconnects even when a step throws, so a failed try does not keep its connection
            // open.
            connection.disconnect();
        }
    }
}
