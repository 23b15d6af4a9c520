/*
 * Handles the reply to a follow-car order submission. When an order comes back, it opens payment
 * for that order number and then stores the applicant code and name in shared preferences. A
 * failure shows the error text instead. The loading indicator is dismissed first on both paths.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.lujinginsurance.business.entity.FollowCarOrder;
import com.bradeno.lujinginsurance.business.entity.FollowCarOrderMsg;
import com.bradeno.logic.common.ResultHandler;

/**
 * 跟车险下单结果回调
 */
class FollowCarConfirmCallback extends ResultHandler {
    final FollowCarConfirmActivity activity;

    FollowCarConfirmCallback(FollowCarConfirmActivity activity, Object object) {
        super(object);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        activity.dismissLoading();
        // A null reply or null order data ends here with only the loading indicator dismissed and
        // no message shown.
        if (response != null) {
            FollowCarOrderMsg msg = (FollowCarOrderMsg) response;
            FollowCarOrder order = msg.getData();
            if (order != null) {
                activity.startPayActivity(order.getOrdersn());
                // Applicant type 201 stores the code and name under one pair of keys, and any
                // other type stores them under a different pair.
                if (activity.applicantType == 201) {
                    com.bradeno.baselib.config.SharedPrefs.save("zzjgdmz", activity.applicantCode);
                    com.bradeno.baselib.config.SharedPrefs.save("qymc", activity.applicantName);
                } else {
                    com.bradeno.baselib.config.SharedPrefs.save("grsfzhm", activity.applicantCode);
                    com.bradeno.baselib.config.SharedPrefs.save("grzsxm", activity.applicantName);
                }
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.dismissLoading();
        activity.showToast(errorMessage);
    }
}
