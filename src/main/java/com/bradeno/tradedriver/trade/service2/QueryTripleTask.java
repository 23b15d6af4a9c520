package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class QueryTripleTask extends BackgroundTask {
    final RouteProofService owner;
    final String complaintId;
    final String tradeNumber;
    final String cancelClassify;

    /**
     * RouteProofService.cancelComplaint builds this task with its three strings in the same order
     * as these parameters.
     */
    QueryTripleTask(RouteProofService owner, ResultHandler resultHandler, String complaintId, String tradeNumber, String cancelClassify) {
        super(resultHandler);
        this.owner = owner;
        this.complaintId = complaintId;
        this.tradeNumber = tradeNumber;
        this.cancelClassify = cancelClassify;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The three values are stored and passed to splitWaybillIds in argument order:
        // complaintId, tradeNumber, cancelClassify.
        sendSuccess(this.owner.repository.splitWaybillIds(this.complaintId, this.tradeNumber, this.cancelClassify));
    }
}
