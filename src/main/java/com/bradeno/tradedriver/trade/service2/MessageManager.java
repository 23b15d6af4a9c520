package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.impl.VerifyCodeRepositoryImpl;
import com.bradeno.tradedriver.trade.model.service.StringResultCallback;

/**
 * Singleton front for StringResultCallback, backed by its own VerifyCodeRepositoryImpl instance.
 */
public class MessageManager {

    StringResultCallback messageStore = new VerifyCodeRepositoryImpl();

    static class SingletonHolder {
        static MessageManager instance = new MessageManager();
    }

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * mobilePhone and the handler are passed to LocationCheckTask. This method keeps no reference
     * to the task.
     */
    public void loadExtensionText(String mobilePhone, ResultHandler resultHandler) {
        new LocationCheckTask(this, resultHandler, mobilePhone);
    }
}
