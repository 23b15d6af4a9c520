/*
 * Result handler for the empty-car status request. It sets the fragment's emptyCarImage from the
 * reply and records whether publishing may go ahead directly.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

import tf56.tradedriver.test.R;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.common.constants.AppConstants;

class AttentionStatusCallback extends ResultHandler {
    final AttentionFragment owner;

    AttentionStatusCallback(AttentionFragment owner, Object obj) {
        super(obj);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        // A null reply or a failure only resets the image; canPublishDirectly keeps its previous
        // value in both cases.
        if (response == null) {
            owner.emptyCarImage.setImageResource(R.drawable.tf_afterreview_button_0x);
        } else if ("true".equals((String) response)) {
            owner.emptyCarImage.setImageResource(R.drawable.tf_afterreview_button_new_0x);
            AppConstants.emptyCarState = 2;
            if (owner.waitContactText != null) {
                owner.waitContactText.setVisibility(View.GONE);
            }
            owner.canPublishDirectly = true;
        } else {
            // Any other text, such as "false", resets the image and forbids direct publishing.
            owner.emptyCarImage.setImageResource(R.drawable.tf_afterreview_button_0x);
            owner.canPublishDirectly = false;
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        owner.emptyCarImage.setImageResource(R.drawable.tf_afterreview_button_0x);
    }
}
