/*
 * Passed where a request needs a ResultHandler but its outcome has no effect; neither callback
 * reads its arguments or the stored activity.
 */
package com.bradeno.tradedriver.common.ui;

import com.bradeno.logic.common.ResultHandler;

/**
 * Result handler that ignores both success and failure.
 */
class EmptyCallback extends ResultHandler {
    final MainActivity activity;

    EmptyCallback(MainActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
    }

    @Override
    public void onFailure(int errCode, String errStr) {
    }
}
