/*
 * Task behind RouteProofService.uploadProof: it keeps the proof entity and hands the repository's
 * uploadProof result to sendSuccess.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.ElctronicProofInfo;

class SaveProofTask extends BackgroundTask {
    final RouteProofService owner;
    final ElctronicProofInfo proof;

    SaveProofTask(RouteProofService owner, ResultHandler resultHandler, ElctronicProofInfo elctronicProofInfo) {
        super(resultHandler);
        this.owner = owner;
        // The reference is stored, so changes the caller makes to the entity before the task runs
        // are what the repository sees.
        this.proof = elctronicProofInfo;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.repository.uploadProof(this.proof));
    }
}
