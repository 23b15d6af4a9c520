/*
 * Sends a JSON body by POST over HttpURLConnection through one shared instance and returns the
 * answer text. The call blocks for up to the timeouts below.
 */
package com.soldavan.cardsdk.net;

import com.soldavan.cardsdk.MyException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP client of the card service (call it off the main thread).
 */
public class SdkHttpClient {

    /**
     * Fifteen seconds, used as both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 15 * 1000;
    private static final SdkHttpClient INSTANCE = new SdkHttpClient();

    public static SdkHttpClient getInstance() {
        return INSTANCE;
    }

    /**
     * Posts body as JSON text and returns the answer's body; an HTTP error status is an
     * IOException, an empty answer a MyException.
     */
    public String doSDKSafePost(String url, String body) throws IOException, MyException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // The body goes out as UTF-8 bytes, and the stream is closed before the status is
            // requested.
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            // Any status of 300 or above, redirects included, fails before the body is read.
            if (status >= 300) {
                throw new IOException("HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            // Reads in 4 KB chunks until the end of the stream.
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            // A 2xx answer with no bytes counts as a failure of its own and raises a MyException
            // instead of an IOException.
            if (buffer.size() == 0) {
                throw new MyException("服务器无应答");
            }
            return buffer.toString("UTF-8");
        } finally {
            // The connection is disconnected on every path, including those that throw.
            connection.disconnect();
        }
    }
}
