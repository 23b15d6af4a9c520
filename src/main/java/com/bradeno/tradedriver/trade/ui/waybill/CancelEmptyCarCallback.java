/*
 * Result handler for cancelling the empty-car state. Both outcomes close the progress dialog
 * first. Success resets the button image, forbids direct publishing and shows a confirmation
 * toast; failure shows the server's message and allows direct publishing again.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import tf56.tradedriver.test.R;
import com.bradeno.logic.common.ResultHandler;

class CancelEmptyCarCallback extends ResultHandler {
    final AttentionFragment owner;

    CancelEmptyCarCallback(AttentionFragment owner, Object obj) {
        super(obj);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        owner.dismissProgressDialog();
        owner.emptyCarImage.setImageResource(R.drawable.tf_afterreview_button_0x);
        owner.canPublishDirectly = false;
        owner.showToast("取消空车成功");
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        owner.dismissProgressDialog();
        owner.showToast(errMsg);
        owner.canPublishDirectly = true;
    }
}
