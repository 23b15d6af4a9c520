/*
 * Polls the insurance status after payment. A status of "已投保" (insured) shows the description and
 * ends through finishWithResult. Any other status retries through FollowCarPayStatusPollTask every
 * 1.5 seconds until payAttempts exceeds 2. The attempt count is kept on the activity. A failure
 * closes the loading dialog, finishes the flow and shows the error.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.lujinginsurance.business.entity.FollowCarStatus;
import com.bradeno.lujinginsurance.business.entity.FollowCarStatusMsg;
import com.bradeno.logic.common.ResultHandler;

/**
 * 支付状态回调
 */
class FollowCarPayStatusCallback extends ResultHandler {
    final FollowCarPayActivity activity;
    /**
     * The order number is passed to each poll.
     */
    final String orderNo;

    FollowCarPayStatusCallback(FollowCarPayActivity activity, Object object, String orderNo) {
        super(object);
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void onSuccess(Object response) {
        FollowCarStatusMsg followCarStatusMsg = (FollowCarStatusMsg) response;
        FollowCarStatus followCarStatus = followCarStatusMsg.getData();
        // A reply without status data schedules no further poll.
        if (followCarStatus != null) {
            if (("已投保").equals(followCarStatus.getStatus())) {
                if (!TextUtils.isEmpty(followCarStatus.getDescription())) {
                    activity.showToast(followCarStatus.getDescription());
                }
                activity.finishWithResult();
            } else {
                activity.payAttempts++;
                // Example: with payAttempts starting at 0, the first two non-insured replies raise
                // it to 1 and 2 and poll again. The third reply raises it to 3, which closes the
                // dialog and ends the flow.
                if (activity.payAttempts > 2) {
                    activity.loadingDialog.close();
                    if (!TextUtils.isEmpty(followCarStatus.getDescription())) {
                        activity.showToast(followCarStatus.getDescription());
                    }
                    activity.finishWithResult();
                } else {
                    postDelayed(new FollowCarPayStatusPollTask(this), 1500L);
                }
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.loadingDialog.close();
        activity.finishWithResult();
        if (!TextUtils.isEmpty(errorMessage)) {
            activity.showToast(errorMessage);
        }
    }
}
