/*
 * Receives the follow-car insurance info and passes it to the detail activity's fillInfo. A
 * failure shows the error text instead. The loading indicator is dismissed first either way.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.lujinginsurance.business.entity.FollowCarInsureInfo;
import com.bradeno.logic.common.ResultHandler;

/**
 * 跟车险投保信息回调
 */
class FollowCarInsureInfoCallback extends ResultHandler {
    final FollowCarDetailActivity activity;

    FollowCarInsureInfoCallback(FollowCarDetailActivity activity, Object object) {
        super(object);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        activity.dismissLoading();
        // A null reply leaves the screen unfilled and shows no message.
        if (response != null) {
            FollowCarInsureInfo info = (FollowCarInsureInfo) response;
            activity.fillInfo(info);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.dismissLoading();
        activity.showToast(errorMessage);
    }
}
