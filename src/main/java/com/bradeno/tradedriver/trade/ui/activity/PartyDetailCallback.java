/*
 * Binds a party-detail reply to GoodsDetailActivity and logs trade_goods_detail with
 * VALUES_1_TO_4[2]. A failure logs the same value and shows the reason as a toast.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.model.entity.PartyDetail;
import com.bradeno.tradedriver.trade.utils.IntentKeys;

class PartyDetailCallback extends ResultHandler {
    final GoodsDetailActivity activity;

    PartyDetailCallback(GoodsDetailActivity activity, Object info) {
        super(info);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // A null success response neither binds nor logs, whereas a failure always logs.
        if (response != null) {
            PartyDetail detail = (PartyDetail) response;
            if (detail != null) {
                this.activity.bindPartyDetail(detail);
            }
            StatUtils.logEventValue("trade_goods_detail", IntentKeys.VALUES_1_TO_4[2]);
        }
    }

    @Override
    public void onFailure(int code, String reason) {
        StatUtils.logEventValue("trade_goods_detail", IntentKeys.VALUES_1_TO_4[2]);
        this.activity.showToast(reason);
    }
}
