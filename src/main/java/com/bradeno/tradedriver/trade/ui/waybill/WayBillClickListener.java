/*
 * Opens the waybill list when tapped, unless the session has no token. A double tap is ignored.
 * With an empty token, PartyFacade.refreshTokenWith is called with the fragment's context and a
 * null second argument, and no list is opened. Otherwise WayBillListActivity starts with the "tab"
 * extra set to 0.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.common.bridge.PartyFacade;
import com.bradeno.tradedriver.trade.ui.activity.WayBillListActivity;

@NBSInstrumented
class WayBillClickListener implements View.OnClickListener {
    final AttentionFragment owner;

    WayBillClickListener(AttentionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
        } else if (TextUtils.isEmpty(AppSessionUtils.getToken())) {
            PartyFacade.refreshTokenWith(owner.getContext(), null);
            NBSEventTraceEngine.onClickEventExit();
        } else {
            Intent intent = new Intent(owner.getContext(), WayBillListActivity.class);
            intent.putExtra("tab", 0);
            owner.startActivity(intent);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
