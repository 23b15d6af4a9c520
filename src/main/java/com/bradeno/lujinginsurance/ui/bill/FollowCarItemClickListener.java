/*
 * Opens the follow-car detail screen for a tapped list row and ignores rapid repeat taps. The work
 * sits between trace-engine enter and exit calls, and both branches make the exit call.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.business.entity.FollowCarListInfo;
import com.bradeno.lujinginsurance.ui.activity.FollowCarDetailActivity;

@NBSInstrumented
class FollowCarItemClickListener implements AdapterView.OnItemClickListener {
    final InsuranceHomeFragment fragment;

    FollowCarItemClickListener(InsuranceHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onItemClickExit();
        } else {
            // List positions count the header views, so the header count is subtracted to get the
            // adapter index; e.g. with one header, position 3 reads adapter item 2.
            FollowCarListInfo info = (FollowCarListInfo) this.fragment.adapter.getItem(position - this.fragment.listView.getHeaderViewsCount());
            if (info != null) {
                Intent intent = new Intent(this.fragment.getActivity(), FollowCarDetailActivity.class);
                intent.putExtra("ordersn", info.getOrdersn());
                // The row's order number goes in under the key ordersn, and the screen starts for
                // a result with request code 1.
                this.fragment.startActivityForResult(intent, 1);
            }

            NBSEventTraceEngine.onItemClickExit();
        }
    }
}
