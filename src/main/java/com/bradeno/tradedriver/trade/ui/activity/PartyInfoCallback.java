/*
 * Receives the party details for the party detail screen and hands the PartyInfo to bindPartyInfo
 * after closing the progress dialog. On failure it shows the server message.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.PartyInfo;

class PartyInfoCallback extends ResultHandler {

    final PartyInfoDetailActivity activity;

    PartyInfoCallback(PartyInfoDetailActivity activity, Object activityObject) {
        super(activityObject);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        this.activity.dismissProgressDialog();
        // A null result binds nothing and leaves the screen as it was.
        if (object != null) {
            PartyInfo partyInfo = (PartyInfo) object;
            this.activity.bindPartyInfo(partyInfo);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        this.activity.dismissProgressDialog();
        this.activity.showToast(errorMessage);
    }

}
