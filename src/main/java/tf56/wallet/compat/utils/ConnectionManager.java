/*
 * Checks that a server address answers by opening an HttpURLConnection on a new thread and asking
 * for the response code, retrying on failure; the body is never read. While a try is under way,
 * its connection is held in a map keyed by the address, which disconnect and cancelRequest use to
 * break it off. The listener is called once, on that thread, after the first success or after the
 * last try.
 */
package tf56.wallet.compat.utils;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens a connection to a server address in the background and tells when it has answered or
 * every try has failed;
 * connections are kept by address so that they can be cancelled. applyPosition sets the connect
 * timeout, the read timeout (ms) and the number of tries.
 */
public class ConnectionManager {

    public interface CompleteListener {
        void onComplete();
    }

    private final Map<String, HttpURLConnection> connections = new HashMap<String, HttpURLConnection>();
    private int connectTimeout = 15000;
    private int readTimeout = 15000;
    private int tries = 1;

    public void connect(Context context, final String serverUrl, final CompleteListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Zero or negative tries still make one try.
                for (int i = 0; i < Math.max(1, tries); i++) {
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(serverUrl).openConnection();
                        // The timeouts and the count are read as each try runs, so applyPosition
                        // takes effect even for a connection already started.
                        connection.setConnectTimeout(connectTimeout);
                        connection.setReadTimeout(readTimeout);
                        synchronized (connections) {
                            // A second connect to the same address replaces the entry, so
                            // cancelRequest reaches only the latest connection.
                            connections.put(serverUrl, connection);
                        }
                        connection.getResponseCode();
                        // Any answer code, error codes included, counts as success and ends the
                        // tries.
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            synchronized (connections) {
                                // Removes the entry only if it is still this try's connection,
                                // leaving alone one that a later connect put there.
                                if (connections.get(serverUrl) == connection) {
                                    connections.remove(serverUrl);
                                }
                            }
                            connection.disconnect();
                        }
                    }
                }
                if (listener != null) {
                    listener.onComplete();
                }
            }
        }, "wallet-connect").start();
    }

    public void disconnect() {
        synchronized (connections) {
            for (HttpURLConnection connection : connections.values()) {
                connection.disconnect();
            }
            connections.clear();
        }
    }

    public void cancelRequest(String tag) {
        synchronized (connections) {
            // The tag is the server address given to connect.
            HttpURLConnection connection = connections.remove(tag);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void applyPosition(int connectTimeout, int readTimeout, int tries) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.tries = tries;
    }
}
