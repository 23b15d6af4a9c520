/*
 * Decides, after the level lookup started by ActionDispatchListener, whether the empty-car screen
 * opens. Failures open nothing.
 */
package com.bradeno.tradedriver.common.ui;

import android.content.Intent;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.mine.business.entity.UserLevel;
import com.bradeno.tradedriver.trade.ui.activity.EmptyCar;

class UserLevelCallback extends ResultHandler {
    final ActionDispatchListener dispatcher;

    UserLevelCallback(ActionDispatchListener dispatcher, Object owner) {
        super(owner);
        this.dispatcher = dispatcher;
    }

    @Override
    public void onSuccess(Object obj) {
        UserLevel level = (UserLevel) obj;
        String curLevel = level.getLevel();
        // Only V4 and V5 open EmptyCar; the constant-first equals lets a null level string simply
        // fail the match.
        if ("V5".equals(curLevel) || "V4".equals(curLevel)) {
            dispatcher.activity.startActivity(new Intent(dispatcher.activity, EmptyCar.class));
        }
    }

    @Override
    public void onFailure(int errCode, String errStr) {
    }
}
