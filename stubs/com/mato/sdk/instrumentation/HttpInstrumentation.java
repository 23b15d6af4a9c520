// Stand-in for the Mato (Maa) SDK HTTP wrapper: pass-through to URL.openConnection.
package com.mato.sdk.instrumentation;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class HttpInstrumentation {

    public static URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }
}
