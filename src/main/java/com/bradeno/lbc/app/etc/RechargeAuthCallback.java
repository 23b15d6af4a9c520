/*
 * Handles the authentication result before a recharge. On success it queries the ETC open status,
 * using the activity's authCallback and code 23. On failure it dismisses loading, then either
 * offers to continue the recharge for code 802 or passes the error to AuthErrorHandler.
 */
package com.bradeno.lbc.app.etc;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.biz.lbcApi.etcmerchantcs.response.EtcOpenStatusResponse;
import com.bradeno.lbc.common.base.AuthErrorHandler;

class RechargeAuthCallback implements AuthResponseCallback {
    final RechargeActivity activity;

    RechargeAuthCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResponse(int requestCode, AuthReponse response) {
        if (response.isSuccess()) {
            LbcApiClient.getInstance().queryEtcOpenStatus(activity, activity.authCallback, 23, "etc_recharge", new EtcOpenStatusResponse());
        } else {
            // Loading is dismissed here only on failure.
            activity.dismissLoading();
            // Code 802: the user may still recharge, but without the activity reward
            if ("802".equals(response.getCode())) {
                activity.showDialog("温馨提示", "系统检测到您存在违规行为，无法获得活动奖励。是否继续充值？", "继续充值", new RechargeContinueClickListener(this), "取消", null);
            } else {
                AuthErrorHandler.handleAuthError(activity, AuthConfig.authCode33, response);
            }
        }
    }
}
