/*
 * Singleton that answers each channel function load request by constructing a
 * LoadChannelFunctionsTask, which then calls back into this manager's api field.
 */
package com.bradeno.tradedriver.mine.business.manager;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.mine.business.api.ChannelFunctionApi;
import com.bradeno.tradedriver.mine.business.impl.ChannelFunctionServiceImpl;

/**
 * 
 * <pre>
 * 获取频道功能列表管理类
 * </pre>
 */

public class ChannelFunctionManager {

    /**
     * Package-private so the task can read it. It is bound once to ChannelFunctionServiceImpl's
     * instance.
     */
    ChannelFunctionApi api = ChannelFunctionServiceImpl.getInstance();

    public static ChannelFunctionManager getInstance() {
        return ChannelFunctionManagerHolder.instance;
    }

    private ChannelFunctionManager() {
    }

    public void loadChannelFunctions(ResultHandler resultHandler) {
        new LoadChannelFunctionsTask(this, resultHandler);
    }

    /**
     * The holder class creates the instance on the first getInstance call.
     */
    private static class ChannelFunctionManagerHolder {
        private static ChannelFunctionManager instance = new ChannelFunctionManager();
    }
}
