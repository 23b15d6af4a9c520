package com.bradeno.tradedriver.base.common;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.logic.common.ResultHandler;

/**
 * Result of a message query or send (chat screens): onSuccess gets the result on the owner's
 * thread; a screen that shows nothing on failure leaves onFailure as it is, which logs it.
 */
public abstract class MessageQueryCallback extends ResultHandler {

    public MessageQueryCallback(Object owner) {
        super(owner);
    }

    @Override
    public void onFailure(int code, String reason) {
        LogUtil.log("message query failed: " + code + " " + reason);
    }
}
