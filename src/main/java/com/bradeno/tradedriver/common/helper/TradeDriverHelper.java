package com.bradeno.tradedriver.common.helper;

import com.baidu.location.BDLocationListener;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.common.bridge.LocationHelper;

/**
 * The app's one location client (created by TfApplication): listeners get every fix it makes.
 */
public class TradeDriverHelper extends LocationHelper {

    public TradeDriverHelper(TfApplication application) {
        super(application);
    }

    public void registerLocationListener(BDLocationListener listener) {
        registerListener(listener);
    }

    /**
     * Restarts the client, so every call yields a new fix.
     */
    public void startLocation() {
        stop();
        start();
    }
}
