package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class RecordAdClickTask extends BackgroundTask {
    final SquareService service;

    final String contentId;

    RecordAdClickTask(SquareService service, ResultHandler handler, String contentId) {
        super(handler);
        this.service = service;
        this.contentId = contentId;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // recordAdClick stamps inputdate with the clock when this runs, not when the task was
        // constructed.
        String res = service.api.recordAdClick(contentId);
        sendSuccess(res);
    }

}
