package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * first to fourth are the send and arrival province and city codes, fifth is pageNo, sixth rows
 * and seventh pitchStadus.
 */
class SaveBatchTask extends BackgroundTask {
    final TradeService owner;
    final String first;
    final String second;
    final String third;
    final String fourth;
    final String fifth;
    final String sixth;
    final String seventh;

    SaveBatchTask(TradeService owner, ResultHandler resultHandler, String sendProvCode, String sendCityCode,
                  String arrProvCode, String arrCityCode, String pageNo, String rows, String pitchStadus) {
        super(resultHandler);
        this.owner = owner;
        this.first = sendProvCode;
        this.second = sendCityCode;
        this.third = arrProvCode;
        this.fourth = arrCityCode;
        this.fifth = pageNo;
        this.sixth = rows;
        this.seventh = pitchStadus;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The order must match getFirstPageGoodsList's parameters. All are String, so a swap
        // compiles.
        sendSuccess(owner.repository.getFirstPageGoodsList(first, second, third,
            fourth, fifth, sixth, seventh));
    }
}
