/*
 * Result handler for advertising requests whose outcome is ignored: both callbacks do nothing, and
 * the stored activity is never read.
 */
package com.bradeno.square.ui.activity;

import com.bradeno.logic.common.ResultHandler;

class EmptyAdvertisingCallback extends ResultHandler {
    final AdvertisingActivity activity;

    EmptyAdvertisingCallback(AdvertisingActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {

    }

    @Override
    public void onFailure(int errorId, String message) {

    }
}
