/*
 * Click handler on the recharging screen that opens a reward web page through the activity's
 * openWebPage. It passes an app deep link whose url parameter is a fixed page under
 * ApiConfig.staticUrl.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.util.AppUtils;

@NBSInstrumented
class AwardLinkClickListener implements View.OnClickListener {

    final RechargingActivity activity;

    AwardLinkClickListener(RechargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String reward_url = ApiConfig.staticUrl + "activities/aprilActivitie/signIn/etc.html";

        // The deep link's path depends on the app build. When AppUtils.getAppVersion() equals
        // ApiConfig.APP_NAME_AD the owner path is used, otherwise the driver path. The url and
        // title are appended the same way in both cases.
        if (ApiConfig.APP_NAME_AD.equals(AppUtils.getAppVersion())) {
            activity.openWebPage("exampleapp://owner/etcAward?url=" + reward_url + "&title=ETC充值刮奖");
        } else {
            activity.openWebPage("exampleapp://driver/etcAward?url=" + reward_url + "&title=ETC充值刮奖");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
