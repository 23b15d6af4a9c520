package com.garvimex.mobile.callback;

/**
 * Result of an ETC SDK request: the answer on success, a message on failure.
 */
public interface EtcCallback {

    void onSuccess(Object result);

    void onFailure(String message);
}
