/*
 * Holds two static listener references that stay null until other code assigns them.
 */
package com.bradeno.square.common;

import com.bradeno.square.listener.AppConfigListener;
import com.bradeno.square.listener.MessageEventListener;

public class SquareGlobals {
    public static MessageEventListener apiClient = null;
    public static AppConfigListener appConfig = null;
}
