/*
 * Returns the tapped view's tag in the carbelong extra as an OK result for PartyToolActivity.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PartyToolCarBelongClickListener implements View.OnClickListener {

    final PartyToolActivity activity;

    PartyToolCarBelongClickListener(PartyToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Every view using this listener must carry a String tag, or the cast throws
        // ClassCastException. Note that the key is all lowercase, unlike carType, and that the
        // result is delivered only once the activity finishes.
        String carBelong = (String) v.getTag();
        Intent intent = new Intent();
        intent.putExtra("carbelong", carBelong);
        activity.setResult(Activity.RESULT_OK, intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
