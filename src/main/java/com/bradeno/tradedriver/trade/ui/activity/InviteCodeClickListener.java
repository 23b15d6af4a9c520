/*
 * Opens OnlineHtmlActivity on the invite-code page. The URL is AppConfig.burryPointBaseUrl with
 * "h5/view/my_refillinvitecode.html?" appended as is, so the base must end with "/" for the path
 * to join.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.view.View;

import com.bradeno.tradedriver.common.config.AppConfig;
import com.bradeno.tradedriver.common.ui.OnlineHtmlActivity;

class InviteCodeClickListener implements android.view.View.OnClickListener {

    final WebViewPureActivitu activity;

    InviteCodeClickListener(WebViewPureActivitu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OnlineHtmlActivity.class);
        intent.putExtra("url", AppConfig.burryPointBaseUrl + "h5/view/my_refillinvitecode.html?");
        activity.startActivity(intent);
    }
}
