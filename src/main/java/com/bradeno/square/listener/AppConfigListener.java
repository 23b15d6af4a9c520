package com.bradeno.square.listener;

/**
 * The host app's configuration listener slot kept in SquareGlobals; the square only clears it.
 */
public interface AppConfigListener {
}
