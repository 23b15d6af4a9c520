/*
 * Returns the tapped view's tag in the carType extra as an OK result for PartyToolActivity.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PartyToolCarTypeClickListener implements View.OnClickListener {

    final PartyToolActivity activity;

    PartyToolCarTypeClickListener(PartyToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Every view using this listener must carry a String tag, or the cast throws
        // ClassCastException. The result reaches the caller only once the activity finishes.
        String carType = (String) v.getTag();
        Intent intent = new Intent();
        intent.putExtra("carType", carType);
        activity.setResult(Activity.RESULT_OK, intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
