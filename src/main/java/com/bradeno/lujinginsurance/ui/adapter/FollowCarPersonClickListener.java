/*
 * Handles a click on one follow-car person row. It ignores rapid repeat taps and otherwise passes
 * the captured position and person to the adapter's listener. The work sits between trace enter
 * and exit calls.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.business.entity.FollowCarPerson;

@NBSInstrumented
class FollowCarPersonClickListener implements View.OnClickListener {
    final FollowCarPersonAdapter adapter;

    final int position;

    final FollowCarPerson person;

    FollowCarPersonClickListener(FollowCarPersonAdapter adapter, int position, FollowCarPerson person) {
        this.adapter = adapter;
        this.position = position;
        this.person = person;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Exit is called on this early return too, so every enter call has a matching exit.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (this.adapter.listener != null)
            this.adapter.listener.onPersonChosen(this.position, this.person);
        NBSEventTraceEngine.onClickEventExit();
    }
}
