/*
 * Background task that passes a content id and a share platform to the service's api.recordShare.
 * It hands the returned data field to the handler as the success value.
 */
package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class RecordShareTask extends BackgroundTask {
    final SquareService service;

    final String contentId;

    final String platform;

    RecordShareTask(SquareService service, ResultHandler handler, String contentId, String platform) {
        super(handler);
        this.service = service;
        this.contentId = contentId;
        this.platform = platform;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // A failed request or rejected response throws BusinessException before sendSuccess is
        // reached, so the handler gets a result only on success.
        String result = service.api.recordShare(contentId, platform);
        sendSuccess(result);
    }

}
