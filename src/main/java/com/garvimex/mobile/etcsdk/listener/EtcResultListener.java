package com.garvimex.mobile.etcsdk.listener;

/**
 * Result of the SDK identity check that comes before an ETC screen's content.
 */
public interface EtcResultListener {

    void onSuccess(String content);

    void onFailure(String message);
}
