/*
 * Wraps android.util.Log with the calling class's simple name as the tag, and formats each message
 * before it is written.
 */
package com.soldavan.cardsdk;

import android.util.Log;

/**
 * Log output of the card SDK; messages are String.format patterns.
 */
public class SdkLogger {

    private final String tag;

    private SdkLogger(String tag) {
        this.tag = tag;
    }

    public static SdkLogger getLogger(Class<?> type) {
        return new SdkLogger(type.getSimpleName());
    }

    public void info(String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    public void error(String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    private static String format(String format, Object... args) {
        try {
            // With no arguments the text is logged as is, so a stray '%' does no harm; a pattern
            // that fails to format is logged unformatted.
            return args.length == 0 ? format : String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }
}
