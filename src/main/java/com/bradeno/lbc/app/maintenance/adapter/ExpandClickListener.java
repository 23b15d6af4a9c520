/*
 * Switches one service project row between showing its goods list and showing a goods count. The
 * choice is stored in the owning ServiceProjectAdapter's expanded array, so later rebinds of that
 * row show the same state.
 */
package com.bradeno.lbc.app.maintenance.adapter;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.R;
import com.bradeno.lbc.component.widget.LJExpandListView;

import java.util.List;

/**
 * OnClickListener implementation for service project expand/collapse toggle.
 * Toggles visibility of goods list for a service project.
 */
@NBSInstrumented
class ExpandClickListener implements View.OnClickListener {

    final int position;

    final TextView countView;

    final LJExpandListView goodsListView;

    final List goodsList;

    final ServiceProjectAdapter adapter;

    ExpandClickListener(ServiceProjectAdapter adapter, int position,
                        TextView countView, LJExpandListView goodsListView,
                        List goodsList) {
        this.adapter = adapter;
        this.position = position;
        this.countView = countView;
        this.goodsListView = goodsListView;
        this.goodsList = goodsList;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The flag is written to the adapter's shared array because getView reads
        // expanded[position] each time the row is rebound; a flag kept only in this listener would
        // be lost when the view is recycled.
        adapter.expanded[position] = !adapter.expanded[position];
        if (adapter.expanded[position]) {
            countView.setText("");
            goodsListView.setVisibility(View.VISIBLE);
            countView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_arrow_expanded, 0);
        } else {
            countView.setText("" + goodsList.size() + "");
            // GONE takes the goods list out of the layout; the count text and the collapsed arrow
            // match what getView draws for a collapsed row.
            goodsListView.setVisibility(View.GONE);
            countView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_arrow_collapsed, 0);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
