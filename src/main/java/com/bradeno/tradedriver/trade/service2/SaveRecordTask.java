/*
 * Background task that confirms a deal: the ten constructor arguments are stored in one array, and
 * doInBackground hands them by position to the owner's repository.getSureDealBill, whose result
 * goes to sendSuccess.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * Confirms the deal of a trade (sureDeal) through getSureDealBill with the ten values in the order
 * received and hands the bill to sendSuccess.
 */
class SaveRecordTask extends BackgroundTask {
    final TradeService owner;
    final String[] values;

    SaveRecordTask(TradeService owner, ResultHandler resultHandler, String tradeId, String tradeNumber,
                   String payAmount, String totalAmount, String discountAmount, String voucherId,
                   String guaranteeAmount, String compensateAmount, String guaranteeConfigId,
                   String hasPrepareConsume) {
        super(resultHandler);
        this.owner = owner;
        // The index order is the only link to getSureDealBill's parameters, from tradeId at 0 to
        // hasPrepareConsume at 9. Since all are Strings, the compiler cannot catch two positions
        // that were swapped.
        this.values = new String[]{tradeId, tradeNumber, payAmount, totalAmount, discountAmount, voucherId,
                guaranteeAmount, compensateAmount, guaranteeConfigId, hasPrepareConsume};
    }

    @Override
    public void doInBackground() throws BusinessException {
        // If getSureDealBill throws a BusinessException, sendSuccess is never called.
        sendSuccess(owner.repository.getSureDealBill(values[0], values[1], values[2], values[3], values[4],
                values[5], values[6], values[7], values[8], values[9]));
    }
}
