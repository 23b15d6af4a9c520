/*
 * Finishes the phone editing screen and returns the activity's current mobileNumber to the caller
 * under the "new_num" extra with RESULT_OK, without submitting anything.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NewPhoneResultListener implements View.OnClickListener {

    final PartyLinkModityPhoneActivity activity;

    NewPhoneResultListener(PartyLinkModityPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent();
        // The number is read at click time, and the "new_num" key is the same one
        // PhoneModifyCallback uses on its success path.
        intent.putExtra("new_num", activity.mobileNumber);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
