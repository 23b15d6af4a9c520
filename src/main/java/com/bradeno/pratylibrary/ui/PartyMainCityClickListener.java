/*
 * Opens CityManagementInfoActivity for a result and passes along the office address that
 * PartyMainOfficeAddressCallback stored on the activity.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PartyMainCityClickListener implements View.OnClickListener {

    final PartyMainActivity activity;

    PartyMainCityClickListener(PartyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, CityManagementInfoActivity.class);
        // The extra is left out when officeAddress is null or empty, so in that case the opened
        // screen gets no address key at all.
        if (!TextUtils.isEmpty(activity.officeAddress)) {
            intent.putExtra("address", activity.officeAddress);
        }
        // The result comes back to the activity under request code 0x201.
        activity.startActivityForResult(intent, 0x201);
        NBSEventTraceEngine.onClickEventExit();
    }
}
