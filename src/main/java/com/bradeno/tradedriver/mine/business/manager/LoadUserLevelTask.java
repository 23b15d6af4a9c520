/*
 * Background task that fetches the UserLevel for its type key through the manager's api and passes
 * it to sendSuccess.
 */
package com.bradeno.tradedriver.mine.business.manager;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadUserLevelTask extends BackgroundTask {

    final UserLevelManager manager;
    final String key;

    LoadUserLevelTask(UserLevelManager manager, ResultHandler resultHandler, String key) {
        super(resultHandler);
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // A BusinessException propagates out, so nothing is sent.
        sendSuccess(manager.api.getUserLevel(key));
    }
}
