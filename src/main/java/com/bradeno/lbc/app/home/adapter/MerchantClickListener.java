/*
 * Forwards a tap on a merchant row's phone icon to the adapter's action listener, along with the
 * merchant captured at bind time. It does nothing when no listener was given, and trace enter and
 * exit calls bracket the handler.
 */
package com.bradeno.lbc.app.home.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.http.entity.MerchantEntity;

@NBSInstrumented
class MerchantClickListener implements View.OnClickListener {

    final MerchantAdapter adapter;
    final MerchantEntity merchant;

    MerchantClickListener(MerchantAdapter adapter, MerchantEntity merchant) {
        this.adapter = adapter;
        this.merchant = merchant;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The listener is read when the click happens, not when this object is built.
        if (adapter.listener != null) {
            adapter.listener.onMerchantAction(merchant);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
