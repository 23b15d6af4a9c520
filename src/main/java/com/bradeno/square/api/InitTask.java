/*
 * Background step that calls the service's api.init with the stored Context and then reports true.
 * SquareApiImpl.init declares no BusinessException, so with that backend success follows whenever
 * init returns.
 */
package com.bradeno.square.api;

import android.content.Context;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class InitTask extends BackgroundTask {
    final SquareService service;

    final Context context;

    InitTask(SquareService service, ResultHandler handler, Context ctx) {
        super(handler);
        this.service = service;
        context = ctx;
    }

    @Override
    public void doInBackground() throws BusinessException {
        service.api.init(context);
        // true is sent even when init created no tables because the operator id was empty.
        sendSuccess(true);
    }

}
