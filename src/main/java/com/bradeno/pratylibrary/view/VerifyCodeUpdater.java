/*
 * Runnable that writes a code read by SmsVerifyObserver into the SmsVerifyView code input; it is
 * posted to the view so the write happens on the UI thread.
 */
package com.bradeno.pratylibrary.view;

/**
 * 验证码更新。
 */
class VerifyCodeUpdater implements Runnable {

    private final SmsVerifyObserver observer;
    private final String code;

    VerifyCodeUpdater(SmsVerifyObserver observer, String code) {
        this.observer = observer;
        this.code = code;
    }

    @Override
    public void run() {
        observer.view.codeInput.setText(code);
    }
}
