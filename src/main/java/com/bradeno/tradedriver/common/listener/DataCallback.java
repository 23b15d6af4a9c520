package com.bradeno.tradedriver.common.listener;

/**
 * Told about the app's data sync: data as it arrives, and the end of the sync.
 */
public interface DataCallback {
    void onDataReceived(Object object);

    void onSyncFinished();
}
