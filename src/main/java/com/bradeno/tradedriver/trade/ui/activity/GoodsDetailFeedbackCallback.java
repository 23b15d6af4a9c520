/*
 * Handles the reply to GoodsDetailActivity's feedback-status request. A Boolean result sets
 * reported and shows the title bar's right view. That view becomes either a fixed, non-clickable
 * done label or, through updateFeedbackButton, the active button. Success and failure both log
 * trade_goods_detail with VALUES_1_TO_4[1], and a failure also falls back to updateFeedbackButton.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.utils.IntentKeys;

import tf56.tradedriver.test.R;

/**
 * 货源详情反馈返回
 */
class GoodsDetailFeedbackCallback extends ResultHandler {
    final GoodsDetailActivity activity;

    GoodsDetailFeedbackCallback(GoodsDetailActivity activity, Object info) {
        super(info);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // A null response leaves reported and the title view as they are; only the stat is
        // logged.
        if (response != null) {
            // A non-null response must be a Boolean, since it is cast directly and then unboxed in
            // the check below.
            this.activity.reported = (Boolean) response;
            this.activity.titleBar.getRightView().setVisibility(View.VISIBLE);
            if (this.activity.reported) {
                this.activity.titleBar.getRightView().setText("已反馈");
                this.activity.titleBar.getRightView().setTextColor(this.activity.getResources().getColor(R.Layout2.feedbackDoneText));
                // Disabling clicks stops a second feedback from being started from the title bar
                // once one is recorded.
                this.activity.titleBar.getRightView().setClickable(false);
            } else {
                this.activity.updateFeedbackButton();
            }
        }
        StatUtils.logEventValue("trade_goods_detail", IntentKeys.VALUES_1_TO_4[1]);
    }

    @Override
    public void onFailure(int code, String reason) {
        StatUtils.logEventValue("trade_goods_detail", IntentKeys.VALUES_1_TO_4[1]);
        this.activity.updateFeedbackButton();
    }
}
