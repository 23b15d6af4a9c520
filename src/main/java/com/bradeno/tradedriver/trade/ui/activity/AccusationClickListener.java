/*
 * Handles a tap on the feedback entry of GoodsDetailActivity. Taps that AppUtil.isDoubleClick
 * flags as repeats are dropped. A missing token starts PartyFacade.refreshTokenWith instead of
 * opening anything. Only with a non-empty token is the accusationClickEvent recorded through
 * onEvent and the feedback screen opened. Each of the three return paths calls onClickEventExit to
 * match the single enter call.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.common.bridge.PartyFacade;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;

@NBSInstrumented
class AccusationClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    AccusationClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (!TextFormatUtil.isNotEmpty(PartyPrefs.getToken())) {
            PartyFacade.refreshTokenWith(this.activity, (TFPartyClient.LoginListener) null);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.onEvent("accusationClickEvent", "反馈");
        this.activity.openFeedback();
        NBSEventTraceEngine.onClickEventExit();
    }
}
