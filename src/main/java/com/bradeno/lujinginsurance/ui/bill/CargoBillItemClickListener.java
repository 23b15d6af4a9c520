/*
 * Opens ToInsuranceActivity for the tapped cargo bill after marking that row as selected in the
 * adapter, dropping taps that AppUtil reports as double clicks.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.business.entity.CargoBillInfo;
import com.bradeno.lujinginsurance.ui.activity.ToInsuranceActivity;

@NBSInstrumented
class CargoBillItemClickListener implements AdapterView.OnItemClickListener {
    final CargoBillFragment fragment;

    CargoBillItemClickListener(CargoBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The early return still calls onItemClickExit, so every tracing enter call is paired with
        // an exit.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // List positions run one ahead of adapter indices, so the first bill row, at position 1,
        // reads adapter item 0.
        CargoBillInfo item = (CargoBillInfo) fragment.adapter.getItem(position - 1);
        fragment.adapter.setSelectedPosition(position - 1);
        // Redraws the rows so the newly selected one shows its selected state.
        fragment.adapter.notifyDataSetChanged();
        //结果通知回来
        Intent intent = new Intent(fragment.getActivity(), ToInsuranceActivity.class);
        intent.putExtra("cargobillinfo", item);
        // Request code 1 equals the fragment's REQUEST_INSURANCE, so an OK result finishes the
        // host activity.
        fragment.startActivityForResult(intent, 1);

        NBSEventTraceEngine.onItemClickExit();
    }

}
