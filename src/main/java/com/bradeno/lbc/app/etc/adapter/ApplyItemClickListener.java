/*
 * Passes a click on an apply-history row's action button to the adapter's item listener, along
 * with that row's item and position.
 */
package com.bradeno.lbc.app.etc.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ApplyItemClickListener implements View.OnClickListener {

    final ApplyListAdapter adapter;

    ApplyItemClickListener(ApplyListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // The tag is the Integer that the row's bind step set; a view without that tag would throw
        // here.
        int position = ((Integer) v.getTag()).intValue();
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemAction((ApplyListAdapter.IApplyHistoryItem) adapter.items.get(position), position);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
