package com.bradeno.tradedriver.common.service;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.TFPartyClient;

/**
 * Result of the party refresh GPSService asks for before it takes a fix; the upload reads the
 * refreshed party id, a failure is only logged.
 */
class PartyCallback implements TFPartyClient.LoginListener {
    final GPSService service;

    PartyCallback(GPSService service) {
        this.service = service;
    }

    @Override
    public void onLoginResult(String message, boolean success) {
        if (!success) {
            LogUtil.e("GPSService", "party refresh failed: " + message);
        }
    }
}
