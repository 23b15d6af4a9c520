package com.bradeno.tradedriver.trade.ui;

import com.bradeno.tradedriver.trade.callback.PhoneCallback;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;

/** The call button of a goods row: the screen calls the shipper the row carries. */
class GoodsCallListener implements PhoneCallback {

    final GoodsAttentionListActivity activity;

    GoodsCallListener(GoodsAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneSelected(PhoneBean phone) {
        activity.startCall(phone.getPhone(), phone.getFrompartyid(), phone.getFromoperatorid(), phone.getFromrealname());
    }
}
