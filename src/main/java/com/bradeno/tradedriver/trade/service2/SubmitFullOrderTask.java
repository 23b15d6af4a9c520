/*
 * Task behind RouteProofService.saveComplaint: it holds the complaint's six strings and, when run,
 * passes them to the repository's saveProof, handing the returned value to sendSuccess.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class SubmitFullOrderTask extends BackgroundTask {
    final RouteProofService owner;
    /**
     * All six are final, so the values cannot change between construction and the repository call.
     */
    final String tradeNumber;
    final String fromPartyId;
    final String complaintType;
    final String complaintContent;
    final String emergencyLevel;
    final String imageUrls;

    /**
     * The strings are stored in order: the six become tradeNumber through imageUrls in order, so
     * saveProof gets them exactly as saveComplaint took them.
     */
    SubmitFullOrderTask(RouteProofService owner, ResultHandler resultHandler, String tradeNumber, String fromPartyId, String complaintType, String complaintContent, String emergencyLevel, String imageUrls) {
        super(resultHandler);
        this.owner = owner;
        this.tradeNumber = tradeNumber;
        this.fromPartyId = fromPartyId;
        this.complaintType = complaintType;
        this.complaintContent = complaintContent;
        this.emergencyLevel = emergencyLevel;
        this.imageUrls = imageUrls;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // If saveProof throws BusinessException, sendSuccess is skipped and the exception leaves
        // doInBackground.
        sendSuccess(this.owner.repository.saveProof(this.tradeNumber, this.fromPartyId, this.complaintType, this.complaintContent, this.emergencyLevel, this.imageUrls));
    }
}
