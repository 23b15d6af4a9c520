/*
 * Handles the reply to a follow-car detail action. On success it shows the server's message, marks
 * the activity result OK and reloads the detail for the same orderSn so the screen reflects the
 * change. On failure it shows the error text.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.ResultHandler;

class FollowCarDetailResultCallback extends ResultHandler {
    final FollowCarDetailActivity activity;

    FollowCarDetailResultCallback(FollowCarDetailActivity activity, Object object) {
        super(object);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        activity.dismissLoading();
        // The reply is cast without a null check, so a success must carry a BaseMsg.
        BaseMsg resultMsg = (BaseMsg) response;
        activity.showToast(resultMsg.getMsg());
        activity.setResult(Activity.RESULT_OK);
        activity.loadDetail(activity.orderSn);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.dismissLoading();
        activity.showToast(errorMessage);
    }
}
