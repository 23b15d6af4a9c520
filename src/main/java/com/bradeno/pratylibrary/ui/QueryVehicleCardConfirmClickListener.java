/*
 * Closes QueryVechileCardActivity with RESULT_OK and no data on each tap.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QueryVehicleCardConfirmClickListener implements View.OnClickListener {

    final QueryVechileCardActivity activity;

    QueryVehicleCardConfirmClickListener(QueryVechileCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // setResult must come before finish, because a result set after finishing does not reach
        // the caller.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
