/*
 * Starts ContactActivity with the extra tag set to "1" and logs an analytics event through the
 * activity, and ignores any tap that AppUtil.isDoubleClick reports as a repeat.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Intent;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

/** Opens the phone-contact recommendation screen. */
@NBSInstrumented
class RecommendedContactClickListener implements android.view.View.OnClickListener {

    private final RecommendedActivity activity;

    RecommendedContactClickListener(RecommendedActivity activity) { this.activity = activity; }

    @Override
    public void onClick(android.view.View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The early return still has to call onClickEventExit so it pairs with the enter call
        // above.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Intent intent = new Intent(this.activity, ContactActivity.class);
        intent.putExtra("tag", "1");
        this.activity.startActivity(intent);
        // The event is logged after the screen is started, and only for taps that passed the
        // double-click check.
        this.activity.onEvent("goToContactRecommend", "点击手机联系人推荐");
        NBSEventTraceEngine.onClickEventExit();
    }
}
