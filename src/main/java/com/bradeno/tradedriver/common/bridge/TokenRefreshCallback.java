/*
 * LoginListener used by PartyFacade.refreshToken: on success it stores the current time in
 * milliseconds under "REFRESH_LAST_DATE", and on failure it only logs, leaving any earlier
 * timestamp in place.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.TFPartyClient;

final class TokenRefreshCallback implements TFPartyClient.LoginListener {
    @Override
    public void onLoginResult(String message, boolean success) {
        if (success) {
            SharedPrefs.put("REFRESH_LAST_DATE", Long.valueOf(System.currentTimeMillis()));
            LogUtil.log("refresh token is success");
        } else {
            LogUtil.log("refresh token is fail");
        }
    }
}
