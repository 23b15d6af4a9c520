/*
 * Handler for a completed payment. It sets RESULT_OK, opens MainActivity with the type extra
 * tradeOrder, and then finishes the current activity.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.common.ui.MainActivity;

@NBSInstrumented
class PayDoneClickListener implements View.OnClickListener {
    final Activity activity;

    PayDoneClickListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The result is set before finish so it reaches the calling activity.
        activity.setResult(Activity.RESULT_OK);
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("type", "tradeOrder");
        activity.startActivity(intent);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
