package com.bradeno.pratylibrary.ui;

/**
 * Back on the certification page: the previous page while there is one, otherwise the screen
 * closes, with RESULT_OK when an image was uploaded so the caller reloads the certification state.
 */
class WebBackTask implements Runnable {
    final UserCertificateActivity activity;

    WebBackTask(UserCertificateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
            if (!activity.historys.isEmpty()) {
                activity.curUrl = activity.historys.pop();
            }
            return;
        }
        if (activity.isChange) {
            activity.setResult(UserCertificateActivity.RESULT_OK);
        }
        activity.finish();
    }
}
