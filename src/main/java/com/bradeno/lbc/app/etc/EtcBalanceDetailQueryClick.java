/*
 * Query handler for the balance detail screen: it reads the card number shown in cardNoText and
 * hands it, with code 32, to EtcUtils.openEtcInterfaceWithText.
 */
package com.bradeno.lbc.app.etc;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.etc.common.EtcUtils;

@NBSInstrumented
class EtcBalanceDetailQueryClick implements View.OnClickListener {
    final EtcBalanceDetailActivity activity;

    EtcBalanceDetailQueryClick(EtcBalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        String cardNo = activity.cardNoText.getText().toString();
        // An empty field means no card has been chosen yet, so a toast asks the user to select a
        // card number and nothing is opened.
        if (TextUtils.isEmpty(cardNo)) {
            activity.showToast("请选择卡号");
        } else {
            EtcUtils.openEtcInterfaceWithText(activity, cardNo, 32);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
