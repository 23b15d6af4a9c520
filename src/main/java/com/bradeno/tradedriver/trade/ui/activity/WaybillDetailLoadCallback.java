/*
 * Applies a loaded WaybillDetailEntity to WayBillDetailActivity: it stores the entity in
 * detailEntity, copies isOutmoded and renders it through showDetail. If refreshed was set, it then
 * opens the evaluation once. Both outcomes close the progress dialog and end the trade_bill_detail
 * timing.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.model.entity.WaybillDetailEntity;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;

/**
 * 获取运单详情回调
 */
class WaybillDetailLoadCallback extends ResultHandler {

    final WayBillDetailActivity activity;

    WaybillDetailLoadCallback(WayBillDetailActivity activity, Object failureTargetHost) {
        super(failureTargetHost);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissProgressDialog();
        if (result != null) {
            // The cast throws ClassCastException if the result is not a WaybillDetailEntity.
            activity.detailEntity = ((WaybillDetailEntity) result);
            activity.isOutmoded = activity.detailEntity.getIsoutmoded();
            activity.showDetail(activity.detailEntity);
            // refreshed is a one-shot flag. openEvaluate runs after the detail is shown, then the
            // flag is cleared so later loads skip it. A null result leaves the flag set for the
            // next load.
            if (activity.refreshed) {
                activity.openEvaluate();
                activity.refreshed = false;
            }
        }
        // The timing is ended even when the result is null.
        StatUtils.logEnd("trade_bill_detail");
    }

    @Override
    public void onFailure(int code, String ret) {
        activity.dismissProgressDialog();
        StatUtils.logEnd("trade_bill_detail");
        if (TextFormatUtil.isNotEmpty(ret)) {
            activity.showToast(ret);
        }
    }
}
