/*
 * Removes one person from the list when that person's remove control is clicked, then refreshes
 * the list footer and the confirm button state. Each instance is bound at construction to the
 * single person it removes.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.business.entity.FollowCarPerson;

@NBSInstrumented
class FollowCarAddPersonRemoveListener implements View.OnClickListener {

    final FollowCarAddActivity activity;
    final FollowCarPerson person;

    FollowCarAddPersonRemoveListener(FollowCarAddActivity activity, FollowCarPerson person) {
        this.activity = activity;
        this.person = person;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.personAdapter.remove(person);
        // Footer and button are refreshed after the removal, so both work from the shorter list.
        activity.refreshFooter();
        activity.updateConfirmButton();
        NBSEventTraceEngine.onClickEventExit();
    }
}
