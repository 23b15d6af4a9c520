/*
 * Task behind RouteProofService.submitTradeLocation: it keeps the trade id and number plus a
 * coordinate pair as strings and asks the repository to build a proof URL from them.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class SubmitRecordTask extends BackgroundTask {
    final RouteProofService owner;
    final String tradeId;
    final String tradeNumber;
    final String longitude;
    final String latitude;

    /**
     * The fourth string is stored as latitude. All four go to buildProofUrl in the order
     * submitTradeLocation received them.
     */
    SubmitRecordTask(RouteProofService owner, ResultHandler resultHandler, String tradeId, String tradeNumber, String longitude, String latitude) {
        super(resultHandler);
        this.owner = owner;
        this.tradeId = tradeId;
        this.tradeNumber = tradeNumber;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // No parsing or range check on the coordinates happens here, so an empty or malformed
        // value reaches buildProofUrl exactly as given.
        sendSuccess(this.owner.repository.buildProofUrl(this.tradeId, this.tradeNumber, this.longitude, this.latitude));
    }
}
