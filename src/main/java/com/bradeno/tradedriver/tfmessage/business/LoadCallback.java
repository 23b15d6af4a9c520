package com.bradeno.tradedriver.tfmessage.business;

import com.bradeno.logic.common.ResultHandler;

/**
 * Result of a load that hands back no data (the loaded state is read from its manager
 * afterwards): onSuccess or onFailure on the owner's thread; onAgain when the load has to be
 * started again.
 */
public abstract class LoadCallback extends ResultHandler {

    public LoadCallback(Object owner) {
        super(owner);
    }

    public abstract void onAgain();

    public abstract void onSuccess();

    public abstract void onFailure();

    @Override
    public void onSuccess(Object obj) {
        onSuccess();
    }

    @Override
    public void onFailure(int errCode, String errStr) {
        onFailure();
    }
}
