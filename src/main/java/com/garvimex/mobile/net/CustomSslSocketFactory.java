/*
 * Builds an Apache HttpClient SSL socket factory that trusts the certificates in a key store
 * bundled as a raw resource. The store is loaded in the platform's default key store type with no
 * password. Any error while opening, loading or constructing is logged and yields null, which
 * ApiClient replaces with a default factory.
 */
package com.garvimex.mobile.net;

import android.content.Context;
import android.util.Log;

import com.garvimex.mobile.resources.ResourceIds;

import java.io.InputStream;
import java.security.KeyStore;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class CustomSslSocketFactory extends SSLSocketFactory {

    private static final String TAG = "SSLCustomSocketFactory";

    public CustomSslSocketFactory(KeyStore truststore) throws Throwable {
        super(truststore);
    }

    public static SSLSocketFactory loadSocketFactory(Context context) {
        SSLSocketFactory factory = null;
        try {
            InputStream in = context.getResources().openRawResource(ResourceIds.Raw.truststore);
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            try {
                trustStore.load(in, null);
            } finally {
                in.close();
            }
            factory = new CustomSslSocketFactory(trustStore);
        } catch (Throwable e) {
            Log.e(TAG, String.valueOf(e));
        }
        return factory;

    }

}
