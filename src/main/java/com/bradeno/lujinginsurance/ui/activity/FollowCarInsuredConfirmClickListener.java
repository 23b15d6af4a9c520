/*
 * Confirms the insured-person form. When the activity's validateInput passes, it returns the name,
 * ID card number and list position to the caller with RESULT_OK and closes the screen.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowCarInsuredConfirmClickListener implements View.OnClickListener {
    final FollowCarInsuredActivity activity;

    FollowCarInsuredConfirmClickListener(FollowCarInsuredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // If validation fails, no result is set and the screen stays open.
        if (activity.validateInput()) {
            Intent intent = new Intent();
            intent.putExtra("name", activity.name);
            intent.putExtra("idcard", activity.idCard);
            intent.putExtra("position", activity.position);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
