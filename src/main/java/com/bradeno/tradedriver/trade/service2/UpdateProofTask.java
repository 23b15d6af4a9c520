/*
 * Task behind RouteProofService.uploadImages: it hands the path string and the caller's
 * TextCallback to loadTextWithCallback.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.service.TextCallback;

class UpdateProofTask extends BackgroundTask {
    final RouteProofService owner;
    final TextCallback callback;
    final String paths;

    UpdateProofTask(RouteProofService owner, ResultHandler resultHandler, String paths, TextCallback textCallback) {
        super(resultHandler);
        this.owner = owner;
        this.paths = paths;
        this.callback = textCallback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // No sendSuccess follows, so results reach the caller only through the callback and never
        // through the handler this task was built with.
        this.owner.repository.loadTextWithCallback(this.paths, this.callback);
    }
}
