/*
 * Handles a pick in ComplaintDetailFragment's revoke-reason list. It stores the entry as the
 * fragment's reasonText, enables the given view with the enabled background and moves the
 * adapter's mark to the entry. ConfirmRevokeClickListener later requires reasonText to be
 * non-empty.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import tf56.tradedriver.test.R;

@NBSInstrumented
class ReasonItemClickListener implements AdapterView.OnItemClickListener {
    final ComplaintDetailFragment fragment;
    final List reasons;
    final TextView reasonView;

    ReasonItemClickListener(ComplaintDetailFragment fragment, List reasons, TextView reasonView) {
        this.fragment = fragment;
        this.reasons = reasons;
        this.reasonView = reasonView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        fragment.reasonText = (String) reasons.get(position);
        reasonView.setEnabled(true);
        reasonView.setBackgroundResource(R.drawable.bg_button_enabled);
        // The adapter's copy must be updated before notifyDataSetChanged, so the redrawn rows mark
        // the new entry.
        fragment.reasonAdapter.setReason(fragment.reasonText);
        fragment.reasonAdapter.notifyDataSetChanged();
        NBSEventTraceEngine.onItemClickExit();
    }
}
