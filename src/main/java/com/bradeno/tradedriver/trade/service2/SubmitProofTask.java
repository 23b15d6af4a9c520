/*
 * Task behind RouteProofService.signProof: it keeps the proof entity and hands the repository's
 * signProof result to sendSuccess.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.ElctronicProofInfo;

class SubmitProofTask extends BackgroundTask {
    final RouteProofService owner;
    final ElctronicProofInfo proof;

    SubmitProofTask(RouteProofService owner, ResultHandler resultHandler, ElctronicProofInfo elctronicProofInfo) {
        super(resultHandler);
        this.owner = owner;
        // The reference is stored as is, so later changes the caller makes to the entity are what
        // signProof sees.
        this.proof = elctronicProofInfo;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.repository.signProof(this.proof));
    }
}
