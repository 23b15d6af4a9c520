/*
 * Opens the insured-person page to edit the person in a tapped row. It passes the name, ID number
 * and list position, keeps the old ID number on the activity, and starts the page with request
 * code 2. A double-click check drops repeat taps. The trace exit call runs on both the
 * early-return path and the normal path.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.business.entity.FollowCarPerson;

@NBSInstrumented
class FollowCarAddPersonItemClickListener implements AdapterView.OnItemClickListener {

    final FollowCarAddActivity activity;

    FollowCarAddPersonItemClickListener(FollowCarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // 防止按钮重复点击
        if (AppUtil.isDoubleClick()) {
            // The early return calls exit itself; otherwise the enter call above would be left
            // unmatched.
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // The item is looked up in personAdapter by the tapped position. A null item skips
        // navigation, and exit still runs.
        FollowCarPerson person = (FollowCarPerson) activity.personAdapter.getItem(position);
        if (person != null) {
            Intent intent = new Intent(activity, FollowCarInsuredActivity.class);
            intent.putExtra("name", person.getName());
            intent.putExtra("idcard", person.getCertificateno());
            // The ID number from before the edit is stored on the activity, so it is still
            // available after the edit page returns.
            activity.originalIdCard = person.getCertificateno();
            intent.putExtra("position", position);
            // Request code 2 marks an edit, as opposed to the add path's request code 1.
            activity.startActivityForResult(intent, 2);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
