package com.bradeno.pratylibrary.ui;

import android.os.Looper;

import java.util.TimerTask;

/**
 * Destroys the certification page's WebView once its zoom controls have faded; the Timer fires on
 * its own thread, so the destroy itself is handed to the UI thread.
 */
class WebViewDestroyTask extends TimerTask {
    final UserCertificateActivity activity;

    WebViewDestroyTask(UserCertificateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(this);
            return;
        }
        activity.webView.destroy();
    }
}
