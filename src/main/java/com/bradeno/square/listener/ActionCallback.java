package com.bradeno.square.listener;

/**
 * The positive action of a confirmation dialog.
 */
public interface ActionCallback {
    void onAction();
}
