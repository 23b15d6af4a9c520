/*
 * Click handler for the bind-phone dialog's cancel button. It closes the dialog and then stores
 * false in shared preferences under the current party id followed by "_alert_bindphone".
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.pratylibrary.utils.PartyPrefs;

@NBSInstrumented
class BindPhoneCancelListener  implements View.OnClickListener {
    final BindPhoneDialog dialog;

    BindPhoneCancelListener(BindPhoneDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        // For example, party id "42" gives the key "42_alert_bindphone".
        SharedPrefs.putBoolean(PartyPrefs.getPartyId()+"_alert_bindphone", false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
