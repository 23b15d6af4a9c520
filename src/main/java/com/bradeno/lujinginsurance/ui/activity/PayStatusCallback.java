/*
 * Reads the payment-status reply that follows a payment. An unpaid status is checked again through
 * PayStatusRetryRunnable with the same payParam until PayActivity's retryCount passes one. A paid
 * status ends the screen with a success toast, and a failure only closes the loading dialog and
 * toasts.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.InsurancePayStatus;

class PayStatusCallback extends ResultHandler {
    final PayActivity activity;
    final String payParam;

    PayStatusCallback(final PayActivity payActivity, final Object owner,
            final String payId) {
        super(owner);
        activity = payActivity;
        payParam = payId;
    }

    @Override
    public void onSuccess(final Object obj) {
        // Closed on every reply, including an unpaid one that schedules another check.
        activity.loadingDialog.close();
        if (obj != null) {
            final InsurancePayStatus payStatus = (InsurancePayStatus) obj;
            if (payStatus != null && "未支付".equals(payStatus.getPayStatus())) {
                // retryCount lives on the activity, so it counts across callbacks; starting from
                // zero, the first unpaid reply schedules one retry after one second and the second
                // gives up with a still-processing toast.
                activity.retryCount++;
                if (activity.retryCount > 1) {
                    activity.showToast("支付正在处理中，请稍后查看保单状态");
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    return;
                }
                postDelayed(new PayStatusRetryRunnable(this), 1000);
            }
            if (payStatus != null && "已支付".equals(payStatus.getPayStatus())) {
                activity.showToast("支付成功，请稍后查看保单状态");
                // A cargo payment also opens FollowCarAndGoodsInsuranceActivity. Both paths return
                // RESULT_OK; any other status does nothing.
                if ("cargo".equals(activity.payType)) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    activity.startActivity(new Intent(activity,
                            FollowCarAndGoodsInsuranceActivity.class));
                } else {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onFailure(final int code, final String msg) {
        activity.loadingDialog.close();
        if (!TextUtils.isEmpty(msg)) {
            activity.showToast(msg);
        }
    }
}
