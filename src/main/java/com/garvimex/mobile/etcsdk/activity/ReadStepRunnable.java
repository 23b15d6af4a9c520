/*
 * Shows a titled message on the BaseReadEtc screen. It hides the loading overlay first and then
 * passes the stored title and message to showMessage.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.view.View;

class ReadStepRunnable implements Runnable {
    final ReadResultHandler handler;
    private final String message;
    private final String title;

    ReadStepRunnable(ReadResultHandler readResultHandler, String title, String message) {
        this.handler = readResultHandler;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        this.handler.readEtc.loadingLayout.setVisibility(View.GONE);
        this.handler.readEtc.showMessage(this.title, this.message);
    }
}
