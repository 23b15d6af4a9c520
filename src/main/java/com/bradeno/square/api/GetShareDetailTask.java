package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class GetShareDetailTask extends BackgroundTask {
    final SquareService service;

    final String richMediaId;

    GetShareDetailTask(SquareService service, ResultHandler handler, String id) {
        super(handler);
        this.service = service;
        richMediaId = id;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // getShareAdDetail makes a fresh SHARE_AD_DETAIL request on every run. The value sent is
        // that response's data field.
        String res = service.api.getShareAdDetail(richMediaId);
        sendSuccess(res);
    }

}
