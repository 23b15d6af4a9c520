/*
 * Logging facade gated by a compile-time DEBUG flag that is set to true, so every call goes
 * through. Debug calls go to LogWriter with the message only. Info, verbose and error calls go to
 * android.util.Log, using the "tradedriver" tag when none is given.
 */
package tf56.wallet.compat.utils;

import android.util.Log;

public class LogUtils{

	private static final String TAG = "tradedriver"; 

	private static final boolean DEBUG = true;

	public static void logDebug(String message) {
		if (DEBUG) {
			LogWriter.write(message);
		}
	}
	
	/**
	 * The tag argument is not passed on, so the output matches logDebug.
	 */
	public static void logDebugTagged(String tag, String message) {
		if (DEBUG) {
			LogWriter.write(message);
		}
	}

	public static void logError(String tag, String message, Throwable t) {
		if (DEBUG) {
			Log.e(tag, message, t);
		}
	}
	
	public static void logInfo(String message) {
		if (DEBUG) {
			Log.i(TAG, message);
		}
	}

	public static void logInfoTagged(String tag, String message) {
		if (DEBUG) {
			Log.i(tag, message);
		}
	}

	public static void logInfoThrowable(String tag, String message, Throwable t) {
		if (DEBUG) {
			Log.i(tag, message, t);
		}
	}

	public static void logVerbose(String message) {
		if (DEBUG) {
			Log.v(TAG, message);
		}
	}

	public static void logVerboseTagged(String tag, String message) {
		if (DEBUG) {
			Log.v(tag, message);
		}
	}
}
