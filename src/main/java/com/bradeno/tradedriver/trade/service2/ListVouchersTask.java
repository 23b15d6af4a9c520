package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * first to fifth hold parkCode, coupletPrefix, lockerSpace, cardType and storeBatch. getVouchers
 * gets them in that order, and its result reaches sendSuccess.
 */
class ListVouchersTask extends BackgroundTask {
    final TradeService owner;
    final String first;
    final String second;
    final String third;
    final String fourth;
    final String fifth;

    ListVouchersTask(TradeService owner, ResultHandler resultHandler, String parkCode, String coupletPrefix,
                     String lockerSpace, String cardType, String storeBatch) {
        super(resultHandler);
        this.owner = owner;
        this.first = parkCode;
        this.second = coupletPrefix;
        this.third = lockerSpace;
        this.fourth = cardType;
        this.fifth = storeBatch;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(owner.repository.getVouchers(first, second, third, fourth, fifth));
    }
}
