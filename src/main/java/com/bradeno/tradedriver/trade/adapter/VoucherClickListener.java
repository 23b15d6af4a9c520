/*
 * Records the tapped row as the adapter's selection and shows its check icon at once. It then
 * notifies the VoucherSelectListener and calls notifyDataSetChanged, so bindView hides the icon on
 * every other row.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VoucherClickListener implements android.view.View.OnClickListener {
    final VoucherAdapter adapter;
    final ImageView selectedAction;
    final int position;

    VoucherClickListener(VoucherAdapter voucheradapter, int i, ImageView imageview) {
        adapter = voucheradapter;
        position = i;
        selectedAction = imageview;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The fields are set before the callback so the listener sees the new values through
        // getSelectedPosition and isSelectionMade.
        adapter.selectionMade = true;
        adapter.selectedPosition = position;
        selectedAction.setVisibility(View.VISIBLE);
        adapter.listener.onSelected(position);
        adapter.notifyDataSetChanged();
        NBSEventTraceEngine.onClickEventExit();
    }
}
