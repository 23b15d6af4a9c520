/*
 * Handles a tap on a call-history row's call icon by passing that row's PhoneBean to the adapter's
 * phone callback. The trace engine's enter and exit calls bracket every path out of onClick.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;

import tf56.tradedriver.test.R;

@NBSInstrumented
class CallClickListener2 implements View.OnClickListener {

    final HistoryCallAdapter adapter;

    CallClickListener2(HistoryCallAdapter adapter2) {
        adapter = adapter2;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Rapid repeat taps are dropped here, and the exit call still runs first so that every
        // enter stays paired.
        if (AppUtil.isFastDoubleClick()){
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // HistoryCallAdapter stores this bean under the R.id.iv_call key on the icon it binds, so
        // the tapped view is the icon itself.
        PhoneBean phoneBean = (PhoneBean) v.getTag(R.id.iv_call);
        if (adapter.callListener != null)
            adapter.callListener.onPhoneSelected(phoneBean);
        NBSEventTraceEngine.onClickEventExit();
    }
}
