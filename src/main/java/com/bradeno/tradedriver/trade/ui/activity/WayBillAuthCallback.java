/*
 * Receives the authorization answer for calling the shipper from the waybill detail screen. When
 * it is granted, the call is recorded with the shipper's party id, number and name under type "08"
 * and role "货主", and then the contact picker opens with the activity's phoneBean. When it is
 * refused, AuthErrorHandler handles it under CALL_SHIPPER.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

class WayBillAuthCallback implements AuthResponseCallback {
    final WayBillDetailActivity activity;

    WayBillAuthCallback(WayBillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResponse(int requestCode, AuthReponse response) {
        if (response.isSuccess()) {
            // The record is saved before the picker appears, whatever the user then chooses.
            CallRecordManager.getInstance().saveCallInfo(this.activity.fromPartyId, this.activity.tradeMobileNumber, null, this.activity.fromRealName, "08", "货主", this.activity.tradeId);
            TradeUtil.showContactPicker(this.activity, this.activity.phoneBean, this.activity);
            return;
        }
        AuthErrorHandler.handleError(this.activity, AuthConfig.CALL_SHIPPER, response);
    }
}
