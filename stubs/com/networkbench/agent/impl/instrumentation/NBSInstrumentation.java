// Stand-in for the NetworkBench/Tingyun APM URLConnection wrapper: hands the connection back unchanged.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
