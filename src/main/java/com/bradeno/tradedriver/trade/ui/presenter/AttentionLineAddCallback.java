/*
 * Handles the add-attention-line request for a FirstPageView: success shows the server message,
 * and a failure with code 2 shows the error message.
 */
package com.bradeno.tradedriver.trade.ui.presenter;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.AttenionLineMsg;
import com.bradeno.tradedriver.trade.ui.view.FirstPageView;

class AttentionLineAddCallback extends ResultHandler {

    final TradeBillPresenterImpl presenter;

    AttentionLineAddCallback(TradeBillPresenterImpl presenter, Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            AttenionLineMsg attenionLineMsg = (AttenionLineMsg) result;
            // A success is shown only when the data payload is non-null and the message is
            // non-empty; otherwise the add passes silently.
            if (attenionLineMsg.getData() != null && !TextUtils.isEmpty(attenionLineMsg.getMsg())) {
                ((FirstPageView) presenter.view).showAttentionAdded(attenionLineMsg.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int errCode, String message) {
        // Only error code 2 reaches the view, and only with a non-empty message; all other
        // failures are dropped.
        if (2 == errCode) {
            if (!TextUtils.isEmpty(message)) {
                ((FirstPageView) presenter.view).showAttentionAddError(message);
            }
        }
    }
}
