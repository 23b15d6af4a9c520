package com.bradeno.view.ad;

/**
 * Callbacks of the two actions of an ad/notice view: left and right, each with the action's
 * key and value.
 */
public interface OnActionListener {
    void onLeftAction(String key, String value);

    void onRightAction(String key, String value);
}
