/*
 * Click handler bound to one list position. It copies that person's name and certificate number
 * into the activity and refreshes the inputs through fillInputs. It does not make the blank-input
 * check that the item-click path makes.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.business.entity.FollowCarPerson;

@NBSInstrumented
class FollowCarInsuredPersonClickListener implements View.OnClickListener {
    final FollowCarInsuredActivity activity;
    /**
     * The adapter position is fixed when the listener is created.
     */
    final int position;

    FollowCarInsuredPersonClickListener(FollowCarInsuredActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A tap that AppUtil judges to be a double click is ignored. Exit is still called on both
        // branches, so enter and exit stay paired.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
        } else {
            FollowCarPerson person = (FollowCarPerson) activity.insuredAdapter.getItem(position);
            if (person != null) {
                activity.name = person.getName();
                activity.idCard = person.getCertificateno();
                activity.fillInputs();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
