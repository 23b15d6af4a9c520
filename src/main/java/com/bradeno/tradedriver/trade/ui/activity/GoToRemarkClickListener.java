/*
 * Opens the remark-setting screen from the party detail page, passing the current relationship id
 * and remark, and logs a goToRemark event. Taps caught by the double-click check are dropped.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class GoToRemarkClickListener implements View.OnClickListener {

    final PartyInfoDetailActivity activity;

    GoToRemarkClickListener(PartyInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        Intent intent = new Intent(this.activity, SettingRemarkActivity.class);
        intent.putExtra("relationshipid", this.activity.relationshipId);
        intent.putExtra("remark", this.activity.remark);
        // Request code 0x05 tags the reply from the remark screen when it comes back to the
        // activity's result handling.
        this.activity.startActivityForResult(intent, 0x05);
        this.activity.onEvent("goToRemark", null);
        NBSEventTraceEngine.onClickEventExit();
    }

}
