/*
 * Handles the user-level load for the party center. Success casts the result to UserLevel, stores
 * its level on the activity and refreshes the level view; failure shows the error message as a
 * toast. Both paths dismiss the progress dialog.
 */
package com.bradeno.tradedriver.mine.ui;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.mine.business.entity.UserLevel;

class PartyLevelCallback extends ResultHandler {
    final PartyCenterActivity activity;

    PartyLevelCallback(PartyCenterActivity activity,
                              Object obj) {
        super(obj);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        UserLevel level = (UserLevel) result;
        // PartyItemClickListener reads this field to decide what position 15 does.
        activity.level = level.getLevel();
        activity.updateLevelView();
        activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.showToast(errorMessage);
        activity.dismissProgressDialog();
    }
}
