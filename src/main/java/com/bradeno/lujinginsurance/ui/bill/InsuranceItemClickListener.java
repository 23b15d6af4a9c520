/*
 * Opens the policy bill screen for a tapped insurance row and ignores rapid repeat taps. The work
 * sits between trace-engine enter and exit calls, and both branches make the exit call.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.business.entity.InsuranceInfo;
import com.bradeno.lujinginsurance.ui.activity.SeeInsuranceBillActivity;

@NBSInstrumented
class InsuranceItemClickListener implements AdapterView.OnItemClickListener {
    final InsuranceListFragment fragment;

    InsuranceItemClickListener(InsuranceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onItemClickExit();
        } else {
            // The ad view is a list header, so the header count is subtracted from the position;
            // e.g. with the ad header alone, position 1 reads adapter item 0.
            InsuranceInfo info = (InsuranceInfo) this.fragment.adapter.getItem(position - this.fragment.listView.getHeaderViewsCount());
            if (info != null) {
                Intent intent = new Intent(this.fragment.getActivity(), SeeInsuranceBillActivity.class);
                // The whole policy object travels as the insuranceinfo extra, and the screen
                // starts for a result with request code 1.
                intent.putExtra("insuranceinfo", info);
                this.fragment.startActivityForResult(intent, 1);
            }

            NBSEventTraceEngine.onItemClickExit();
        }
    }
}
