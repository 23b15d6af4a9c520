/*
 * Opens the insured-person page for a new entry with request code 1 and no extras. The edit path
 * uses request code 2, so the result handler can tell the two apart.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowCarAddInsuredClickListener implements View.OnClickListener {

    final FollowCarAddActivity activity;

    FollowCarAddInsuredClickListener(FollowCarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(activity, FollowCarInsuredActivity.class);
        // The request code 1 marks a new entry in the onActivityResult callback.
        activity.startActivityForResult(intent, 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
