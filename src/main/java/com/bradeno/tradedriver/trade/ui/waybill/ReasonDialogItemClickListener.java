/*
 * Handles a pick in ComplaintFragment's reason dialog. The chosen entry becomes the fragment's
 * selectedReason, the adapter's check mark moves to it, and the dialog closes. The reason label
 * and the submit button are then updated.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;

import java.util.List;

@NBSInstrumented
class ReasonDialogItemClickListener implements AdapterView.OnItemClickListener {
    final ComplaintFragment fragment;
    final List reasons;

    ReasonDialogItemClickListener(ComplaintFragment fragment, List reasons) {
        this.fragment = fragment;
        this.reasons = reasons;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        fragment.selectedReason = (String) reasons.get(position);
        // The adapter keeps its own copy of the selection, so that copy is set before the rows are
        // redrawn.
        fragment.reasonAdapter.setSelectedReason(fragment.selectedReason);
        fragment.reasonAdapter.notifyDataSetChanged();
        fragment.reasonDialog.dismiss();
        // An empty entry still becomes selectedReason and closes the dialog, but leaves the label
        // and button untouched.
        if (TextFormatUtil.isNotEmpty(fragment.selectedReason)) {
            fragment.reasonText.setText(fragment.selectedReason);
            fragment.reasonText.setTextColor(Color.parseColor("#20304b"));
            // The label text now counts, because checkSubmittable reads reason from reasonText.
            if (fragment.checkSubmittable()) {
                fragment.submitButton.setBackgroundColor(Color.parseColor("#0093ff"));
                fragment.submitButton.setEnabled(true);
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
