package com.garvimex.mobile.etcsdk.activity;

class ReadStepRunnable implements Runnable {
    final ReadResultHandler handler;
    private final String message;
    private final String tag;

    ReadStepRunnable(ReadResultHandler readResultHandler, String str, String str2) {
        this.handler = readResultHandler;
        this.tag = str;
        this.message = str2;
    }

    @Override
    public void run() {
        this.handler.readEtc.loadingLayout.setVisibility(8);
        this.handler.readEtc.showMessage(this.tag, this.message);
    }
}
