package com.bradeno.tradedriver.common.ui;

import com.bradeno.square.common.cache.PartyInfoLoader;

/**
 * Opens the profile of the party a scanned QR code names; the router closes once the answer is in.
 */
class UserInfoLoader extends PartyInfoLoader {
    final DispatchActivity activity;

    UserInfoLoader(DispatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result) {
        activity.dismissProgressDialog();
        if (result != 1) {
            activity.showToast("未找到该用户");
        }
        activity.finish();
    }
}
