package com.garvimex.mobile.net;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * The system's SSL socket factory, used when the app holds no trust store of its own.
 */
public class DefaultSslSocketFactory {

    public static SSLSocketFactory create() {
        return SSLSocketFactory.getSocketFactory();
    }
}
