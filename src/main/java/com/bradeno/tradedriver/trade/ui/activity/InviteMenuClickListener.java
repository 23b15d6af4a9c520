package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

/**
 * The invite icon of the invite page's title: opens the small menu under it.
 */
class InviteMenuClickListener implements View.OnClickListener {

    final WebViewPureActivitu activity;

    InviteMenuClickListener(WebViewPureActivitu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopupWindow(v);
    }
}
