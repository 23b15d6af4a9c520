/*
 * Receives a rights answer with the held rights as a list.
 */
package com.bradeno.authlib;

import java.util.List;

/**
 * AuthRight puts the queried Right into rights only when hasRight is true.
 */
public interface IQueryRightCallback {
    void onFinished(boolean hasRight, String message, List<Right> rights);
}
