/*
 * Delivers the loaded order detail to its activity: the result is stored in orderDetail and passed
 * to bindDetail, or the error is shown.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceOrderDetail;

/**
 * 加载详情
 */
class OrderDetailLoadCallback extends ResultHandler {
    final GoodsInsuranceOrderDetailActivity activity;//宿主

    OrderDetailLoadCallback(GoodsInsuranceOrderDetailActivity activity, Object data) {
        super(data);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // Skipped while the activity is finishing, so a late response neither binds into nor
        // toasts over a closing page.
        if (!activity.isFinishing()) {
            activity.orderDetail = (GoodsInsuranceOrderDetail) object;
            activity.bindDetail(activity.orderDetail);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (!activity.isFinishing()) {
            activity.showToast(message);
        }
    }
}
