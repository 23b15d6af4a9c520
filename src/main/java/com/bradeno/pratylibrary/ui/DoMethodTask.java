package com.bradeno.pratylibrary.ui;

/**
 * Runs a JS call, e.g. responsePhotoPath('...'), in the certification page.
 */
class DoMethodTask implements Runnable {
    final UserCertificateActivity activity;
    final String method;

    DoMethodTask(UserCertificateActivity activity, String method) {
        this.activity = activity;
        this.method = method;
    }

    @Override
    public void run() {
        activity.webView.loadUrl("javascript:" + method);
    }
}
