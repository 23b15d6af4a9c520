/*
 * Runs the HTTP request builder against an in-process HttpServer on a free loopback port. Its one
 * handler records each request's method and body and answers with the status and body the running
 * test set. Tests either check executeSync's return value or wait on a latch for a StatusListener
 * that fills an array on another thread. The server is created before and stopped after each test,
 * and one test stops it early so the connection fails.
 */
package com.bradeno.networklib.http;

import com.bradeno.networklib.http.interf.StatusCode;
import com.bradeno.networklib.http.interf.StatusListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The network library against a local server: parameters go out as a form, the answer comes back
 * to the caller with the request id, and transport failures carry their reason.
 */
public class OkRequestHelperTest {

    private HttpServer server;
    private String url;
    /**
     * Written on the handler thread and read on the test thread, hence volatile.
     */
    private volatile String receivedMethod;
    private volatile String receivedBody;
    private volatile int answerStatus = 200;
    private volatile String answerBody = "";

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, so url reads the real one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                receivedMethod = exchange.getRequestMethod();
                receivedBody = read(exchange.getRequestBody());
                // The length is the UTF-8 byte count; for the empty default body it is 0, which
                // HttpServer treats as a chunked reply.
                byte[] bytes = answerBody.getBytes("UTF-8");
                exchange.sendResponseHeaders(answerStatus, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void executeSyncPostsParametersAsFormAndReturnsTheAnswerText() throws Exception {
        // The expected result below shows that executeSync strips the leading byte-order mark and
        // the surrounding spaces.
        answerBody = "\ufeff {\"result\":\"success\"} ";
        Map<String, String> params = new LinkedHashMap<>();
        params.put("rightcode", "591");
        params.put("name", "张 三");

        String result = OkRequestBuilder.create().setUrl(url).setHeaders(params).setBody("test").build().executeSync();

        assertEquals("{\"result\":\"success\"}", result);
        assertEquals("POST", receivedMethod);
        // The parameters went in through setHeaders yet are looked for in the POST body, with a
        // space and non-ASCII text surviving UTF-8 form encoding.
        Map<String, String> form = parseForm(receivedBody);
        assertEquals("591", form.get("rightcode"));
        assertEquals("张 三", form.get("name"));
    }

    @Test
    public void executeAsyncHandsIdStatusAndBodyToTheListener() throws Exception {
        // A 500 still reaches onResponse, with success false and the body unchanged.
        answerStatus = 500;
        answerBody = "{\"result\":\"error\",\"msg\":\"busy\"}";
        final CountDownLatch done = new CountDownLatch(1);
        // Boxed values let assertEquals(42, got[0]) compare two Integers.
        final Object[] got = new Object[4];
        OkRequestBuilder.create().setUrl(url).setTimeout(42).setHeaderListener(new StatusListener() {
            @Override
            public void onResponse(int requestId, boolean success, int statusCode, String response) {
                got[0] = requestId;
                got[1] = success;
                got[2] = statusCode;
                got[3] = response;
                done.countDown();
            }

            @Override
            public void onFailure(int requestId, StatusCode errorCode, HttpException error) {
                // Counting down here too ends the wait at once, leaving got null so the assertions
                // fail.
                done.countDown();
            }
        }).build().executeAsync();

        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The number given to setTimeout, 42, is expected back as the request id.
        assertEquals(42, got[0]);
        assertFalse((Boolean) got[1]);
        assertEquals(500, got[2]);
        assertEquals(answerBody, got[3]);
    }

    @Test
    public void refusedConnectionIsReportedAsNetworkUnavailable() throws Exception {
        server.stop(0);
        final CountDownLatch done = new CountDownLatch(1);
        final Object[] got = new Object[2];
        OkRequestBuilder.create().setUrl(url).setTimeout(3).setHeaderListener(new StatusListener() {
            @Override
            public void onResponse(int requestId, boolean success, int statusCode, String response) {
                done.countDown();
            }

            @Override
            public void onFailure(int requestId, StatusCode errorCode, HttpException error) {
                got[0] = requestId;
                got[1] = errorCode;
                done.countDown();
            }
        }).build().connectAsync();

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(3, got[0]);
        assertEquals(StatusCode.ERROR_NETWORK_UNAVAILABLE, got[1]);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            // Limit 2 keeps any later '=' in the value; a part without '=', as an empty body
            // gives, has no kv[1] and throws.
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Decoding once at the end keeps a multi-byte character split across two reads intact.
        return out.toString("UTF-8");
    }
}
