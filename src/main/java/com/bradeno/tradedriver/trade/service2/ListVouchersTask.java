/*
 * Backs TradeService.listVouchers, which itself returns null. Callers must therefore take the
 * voucher result from the ResultHandler passed in, not from that method's return value.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * getVouchers gets giftType to statusStr in field order, and its result reaches sendSuccess.
 */
class ListVouchersTask extends BackgroundTask {
    final TradeService owner;
    final String giftType;
    /**
     * tradeAmount is kept as a String and forwarded unparsed, and no amount check happens in this
     * task.
     */
    final String tradeAmount;
    final String periodValidate;
    final String categoryCode;
    final String statusStr;

    ListVouchersTask(TradeService owner, ResultHandler resultHandler, String giftType, String tradeAmount, String periodValidate, String categoryCode, String statusStr) {
        super(resultHandler);
        this.owner = owner;
        this.giftType = giftType;
        this.tradeAmount = tradeAmount;
        this.periodValidate = periodValidate;
        this.categoryCode = categoryCode;
        this.statusStr = statusStr;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(owner.repository.getVouchers(giftType, tradeAmount, periodValidate, categoryCode, statusStr));
    }
}
