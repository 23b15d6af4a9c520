/*
 * Handles a tap on a saved insured person. If both the name and ID card inputs are blank, the
 * person's name and certificate number are copied into the activity and shown through fillInputs.
 * Otherwise the activity is asked to confirm overwriting, and it receives the tapped position.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.business.entity.FollowCarPerson;

@NBSInstrumented
class FollowCarInsuredItemClickListener implements AdapterView.OnItemClickListener {
    final FollowCarInsuredActivity activity;

    FollowCarInsuredItemClickListener(FollowCarInsuredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        String name = activity.nameEdit.getText().toString().trim();
        String idCard = activity.idCardEdit.getText().toString().trim();
        // Because the inputs are trimmed, fields that hold only spaces count as blank and are
        // replaced without asking.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(idCard)) {
            FollowCarPerson person = (FollowCarPerson) activity.insuredAdapter.getItem(position);
            // A null item skips the fill and shows no message.
            if (person != null) {
                activity.name = person.getName();
                activity.idCard = person.getCertificateno();
                activity.fillInputs();
            }
        } else {
            activity.confirmOverwrite(position);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
