package com.bradeno.pratylibrary.iview;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

/**
 * Result of a reload of the auth status (PartyManager2.loadAuthStatus): the party's auth info, as
 * stored on this device, is handed to onAuthInfoLoaded once the server has answered.
 */
public abstract class AuthInfoCallback implements ResponseCallback {

    /**
     * @return false when the info was used (e.g. an approved item shown), true when it was not
     */
    public abstract boolean onAuthInfoLoaded(PartyAuthInfoEntity info);

    @Override
    public void onSuccess(BaseResponse response) {
        PartyAuthInfoEntity info = PartyPrefs.getPartyAuthInfo();
        if (info != null) {
            onAuthInfoLoaded(info);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        LogUtil.log("AuthInfoCallback", code + " " + message);
    }
}
