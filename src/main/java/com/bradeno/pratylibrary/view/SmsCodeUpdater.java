/*
 * Runnable that writes a code read by SmsContentObserver into the SmsSendView code input when run.
 */
package com.bradeno.pratylibrary.view;

/**
 * 验证码更新。
 */
class SmsCodeUpdater implements Runnable {

    private final SmsContentObserver observer;
    private final String text;

    SmsCodeUpdater(SmsContentObserver observer, String text) {
        this.observer = observer;
        this.text = text;
    }

    @Override
    public void run() {
        // Runs from View.post, so the write happens on the UI thread.
        observer.view.codeInput.setText(text);
    }
}
