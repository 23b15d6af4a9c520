/*
 * Singleton that starts a LoadUserLevelTask per request and hands it the user type. The task calls
 * api, which is bound to UserLevelServiceImpl's instance.
 */
package com.bradeno.tradedriver.mine.business.manager;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.mine.business.api.UserLevelApi;
import com.bradeno.tradedriver.mine.business.impl.UserLevelServiceImpl;

public class UserLevelManager {

    UserLevelApi api = UserLevelServiceImpl.getInstance();

    public static UserLevelManager getInstance() {
        return UserLevelManagerHolder.instance;
    }

    private UserLevelManager() {
    }

    /**
     * The task is neither kept nor run here; constructing it is the whole request.
     */
    public void loadUserLevel(String userType, ResultHandler resultHandler) {
        new LoadUserLevelTask(this, resultHandler, userType);
    }

    private static class UserLevelManagerHolder {
        private static UserLevelManager instance = new UserLevelManager();
    }
}
