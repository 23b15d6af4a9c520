package tf56.wallet.compat.utils;

import android.util.Log;

/**
 * Writes the wallet's debug lines to the system log under the tag "tf56wallet".
 */
public class LogWriter {

    private static final String TAG = "tf56wallet";

    public static void write(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
