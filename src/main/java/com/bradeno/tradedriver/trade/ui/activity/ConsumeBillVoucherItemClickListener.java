/*
 * Handles a tap on a voucher row. It shows the tick image on that row, updates the adapter's
 * selected position, and refreshes the list. It then finishes the activity with the chosen voucher
 * and its position.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.model.entity.VoucherEntity;

import tf56.tradedriver.test.R;

/** Consume bill voucher item click listener */
@NBSInstrumented
class ConsumeBillVoucherItemClickListener implements AdapterView.OnItemClickListener {

    private final ConsumeBillList activity;

    ConsumeBillVoucherItemClickListener(ConsumeBillList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // With no adapter the tap does nothing beyond the trace calls.
        if (activity.adapter != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.conpoun_btn);
            imageView.setVisibility(View.VISIBLE);
            // The tapped position is used directly as the adapter index, with no header offset.
            activity.adapter.setSelectedPosition(position);
            activity.adapter.setSelectionMade(true);
            activity.adapter.notifyDataSetChanged();
            VoucherEntity voucherEntity = (VoucherEntity) activity.adapter.getItem(position);
            // The voucher is read from the adapter at the same position and handed, together with
            // that position, to finishWithVoucher.
            activity.finishWithVoucher(position, voucherEntity);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
