package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LocationCheckTask extends BackgroundTask {

    LocationCheckTask(MessageManager owner, ResultHandler handler, String mobilePhone) {
        super(handler);
        this.owner = owner;
        this.mobilePhone = mobilePhone;
    }

    final MessageManager owner;
    final String mobilePhone;

    /**
     * Nothing is sent to the handler here. The outcome comes only later, from
     * LocationCheckCallback, once requestString's response arrives.
     */
    @Override
    public void doInBackground() throws BusinessException {
        owner.messageStore.requestString(mobilePhone, new LocationCheckCallback(this));
    }
}
