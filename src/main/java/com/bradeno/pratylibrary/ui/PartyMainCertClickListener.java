/*
 * Opens the certification screen that matches the running product: CertInfoMainActivity for
 * TRADEDRIVER and CertOwnerMainActivity for TRADEOWNER.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.config.AppConfig;

@NBSInstrumented
class PartyMainCertClickListener implements View.OnClickListener {

    final PartyMainActivity activity;

    PartyMainCertClickListener(PartyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // AppConfig.currentProduct is read on every click, so the choice follows its current value
        // without rebuilding the listener. For any product other than these two, the click
        // launches nothing.
        if (TFPartyClient.Product.TRADEDRIVER == AppConfig.currentProduct) {
            Intent intent = new Intent(activity, CertInfoMainActivity.class);
            activity.startActivity(intent);
        } else if (TFPartyClient.Product.TRADEOWNER == AppConfig.currentProduct) {
            Intent intent = new Intent(activity, CertOwnerMainActivity.class);
            activity.startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
