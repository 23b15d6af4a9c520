/*
 * Background task that fetches the channel function list through the manager's api and passes the
 * result to sendSuccess.
 */
package com.bradeno.tradedriver.mine.business.manager;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * 
 * <pre>
 * 获取频道功能列表
 * </pre>
 */

class LoadChannelFunctionsTask extends BackgroundTask {

    final ChannelFunctionManager manager;

    LoadChannelFunctionsTask(ChannelFunctionManager manager, ResultHandler resultHandler) {
        super(resultHandler);
        this.manager = manager;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // A BusinessException from the api propagates out of this method, so sendSuccess is
        // skipped.
        sendSuccess(manager.api.getChannelFunctions());
    }
}
