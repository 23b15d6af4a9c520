/*
 * Shows the loaded VIP history on the history screen, or its error as a message; this screen has
 * no loading indicator to hide.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.VipHistoryEntity;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.VipHistoryView;

import java.util.List;

class VipHistoryCallback extends ResultHandler {

    private final HongBaoPurchasePresenterImpl presenter;

    VipHistoryCallback(HongBaoPurchasePresenterImpl presenter, Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    /**
     * The success body is cast straight to a list of VipHistoryEntity and passed on as is, null
     * included.
     */
    @Override
    public void onSuccess(Object obj) {
        ((VipHistoryView) presenter.view).showVipHistory((List<VipHistoryEntity>) obj);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Empty messages are dropped.
        if (!TextUtils.isEmpty(errorMessage)) {
            ((VipHistoryView) presenter.view).showMessage(errorMessage);
        }
    }
}
