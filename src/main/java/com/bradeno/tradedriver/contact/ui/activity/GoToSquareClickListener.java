/*
 * Click handler on RecommendedActivity that opens SquareActivity. It then reports a "goToSquare"
 * event through the activity's onEvent, tagged with the party name from PartyPrefs.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.square.ui.activity.SquareActivity;

@NBSInstrumented
class GoToSquareClickListener implements View.OnClickListener {
    final RecommendedActivity activity;

    GoToSquareClickListener(RecommendedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, SquareActivity.class);
        // The recommended screen is not finished here, so it stays on the back stack beneath the
        // square screen.
        activity.startActivity(intent);
        activity.onEvent("goToSquare", PartyPrefs.getPartyName());
        NBSEventTraceEngine.onClickEventExit();
    }
}
