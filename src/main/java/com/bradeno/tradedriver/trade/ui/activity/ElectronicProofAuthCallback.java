/*
 * Handles the result of an authorization request for ElectronicProofActivity. On success it builds
 * a PhoneBean from the activity's tradeProofInfo, saves a call record and opens a contact picker.
 * On failure it passes the response to AuthErrorHandler. tradeProofInfo is filled by
 * ElectronicProofInfoCallback, so a success that arrives before that load has finished does
 * nothing.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

class ElectronicProofAuthCallback implements AuthResponseCallback {

    final ElectronicProofActivity activity;

    ElectronicProofAuthCallback(ElectronicProofActivity children) {
        activity = children;
    }

    @Override
    public void onAuthResponse(int code, AuthReponse response) {
        if (response.isSuccess()) {
            // With no proof info loaded, a successful authorization is dropped without any
            // message.
            if (activity.tradeProofInfo != null) {
                PhoneBean phoneBean = new PhoneBean();
                String fromPartyId = activity.tradeProofInfo.getFrompartyid();
                String mobile = activity.tradeProofInfo.getFromtrademobilenumber();
                String realName = activity.tradeProofInfo.getFromrealname();
                String tradeId = activity.tradeProofInfo.getTradeid();

                // The mobile number goes into telephone and the telephone number goes into phone,
                // as the getters are paired here.
                phoneBean.setTelephone(mobile);
                phoneBean.setPhone(activity.tradeProofInfo.getFromtradetelephonenumber());
                phoneBean.setFromrealname(realName);
                phoneBean.setFrompartyid(fromPartyId);

                // The call record is saved before the picker opens. It is keyed by the sender's
                // party id and carries the trade id.
                CallRecordManager.getInstance().saveCallInfo(fromPartyId, mobile, null, realName, "12", "货主", tradeId);
                TradeUtil.showContactPicker(activity, phoneBean, activity);
            }
        } else {
            // The failure path leaves tradeProofInfo alone. The handler gets the contact auth code
            // together with the full response.
            AuthErrorHandler.handleError(activity, AuthConfig.contactAuthCode, response);
        }
    }
}
