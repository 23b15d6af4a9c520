package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * first to fourth hold localCity, localTime, localOwner and remoteCity. buildSignedUrl receives
 * them in that order.
 */
class SubmitQuoteTask extends BackgroundTask {
    final TradeService owner;
    final String first;
    final String second;
    final String third;
    final String fourth;

    SubmitQuoteTask(TradeService owner, ResultHandler resultHandler, String localCity,
                    String localTime, String localOwner, String remoteCity) {
        super(resultHandler);
        this.owner = owner;
        this.first = localCity;
        this.second = localTime;
        this.third = localOwner;
        this.fourth = remoteCity;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(owner.repository.buildSignedUrl(first, second, third, fourth));
    }
}
