/*
 * Sets the title bar action from the load outcome: enabled on a non-null success, disabled on
 * failure.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;

class WebViewLoadCallback extends ResultHandler {

    final WebViewPureActivitu activity;

    WebViewLoadCallback(WebViewPureActivitu activity, Object failureTargetHost) {
        super(failureTargetHost);
        this.activity = activity;
    }


    @Override
    public void onSuccess(Object result) {
        // A null success result leaves the action in whatever state it already had.
        if (result != null) {
            activity.titleBar.setActionEnabled(true);
        }
    }


    @Override
    public void onFailure(int code, String ret) {
        activity.titleBar.setActionEnabled(false);
    }
}
