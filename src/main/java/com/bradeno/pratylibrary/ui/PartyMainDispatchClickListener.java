/*
 * Starts the product's DispatchActivity by class name and passes it a party-center route in the
 * url extra.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.config.AppConfig;

@NBSInstrumented
class PartyMainDispatchClickListener implements View.OnClickListener {

    final PartyMainActivity activity;

    PartyMainDispatchClickListener(PartyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent();
        // The target is given as a string, so a renamed or moved class is not caught at compile
        // time. For any product other than TRADEDRIVER or TRADEOWNER, no component is set on the
        // intent, although the url extra is still added and startActivity is still called.
        if (TFPartyClient.Product.TRADEDRIVER == AppConfig.currentProduct) {
            intent.setClassName(activity, "com.bradeno.tradedriver.common.ui.DispatchActivity");
        } else if (TFPartyClient.Product.TRADEOWNER == AppConfig.currentProduct) {
            intent.setClassName(activity, "com.bradeno.tradeowner.common.ui.DispatchActivity");
        }
        intent.putExtra("url", "lujing://party/partyCenter");
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
