/*
 * Takes a network result for the owning widget and hands the success flag, message and response to
 * a CouponResultTask on the UI thread of the owner's Activity context. The owner's context must
 * therefore be an Activity.
 */
package com.bradeno.lbc.component.widget;

import android.app.Activity;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.callback.ResponseCallback;

class CouponResponseCallback implements ResponseCallback {

    final CouponAndRedPacketWidget owner;

    CouponResponseCallback(CouponAndRedPacketWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, int requestCode, final String message, final BaseResponse response) {
        ((Activity) owner.getContext()).runOnUiThread(new CouponResultTask(this, response, success, message));
    }
}
