/*
 * Singleton that wraps each function lookup in a task carrying the key string. The tasks call api,
 * which is bound to VerifyCodeServiceImpl's instance.
 */
package com.bradeno.tradedriver.mine.business.manager;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.mine.business.api.FunctionApi;
import com.bradeno.tradedriver.mine.business.impl.VerifyCodeServiceImpl;

public class FunctionManager {

    FunctionApi api = VerifyCodeServiceImpl.getInstance();

    public static FunctionManager getInstance() {
        return FunctionManagerHolder.instance;
    }

    private FunctionManager() {
    }

    /**
     * loadGroupFunctions and loadUserFunctions both reach fetchFunctionsByUser through their
     * tasks, while loadRoleFunctions reaches fetchFunctionsByGroup. Nothing here calls
     * fetchFunctionsByRole.
     */
    public void loadGroupFunctions(String userType, ResultHandler resultHandler) {
        new LoadGroupFunctionsTask(this, resultHandler, userType);
    }

    public void loadRoleFunctions(String code, ResultHandler resultHandler) {
        new LoadRoleFunctionsTask(this, resultHandler, code);
    }

    public void loadUserFunctions(String code, ResultHandler resultHandler) {
        new LoadSecondGroupFunctionsTask(this, resultHandler, code);
    }

    private static class FunctionManagerHolder {
        private static FunctionManager instance = new FunctionManager();
    }
}
