/*
 * Opens the membership level help page in OnlineHtmlActivity when clicked, passing the page URL
 * and a title as the "url" and "title" extras.
 */
package com.bradeno.tradedriver.mine.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.common.config.AppConfig;
import com.bradeno.tradedriver.common.ui.OnlineHtmlActivity;

@NBSInstrumented
class PartyVipHelpListener implements View.OnClickListener {
    final PartyCenterActivity activity;

    PartyVipHelpListener(PartyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This path has no leading slash, unlike the help and feedback paths in SettingActivity,
        // so the final URL depends on how AppConfig.burryPointBaseUrl ends.
        String url = AppConfig.burryPointBaseUrl + "h5/view/p_vipHelp.html?type=0";
        Intent intent = new Intent(activity, OnlineHtmlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "会员等级说明");
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
