/*
 * Toggles one category in the adapter's id string on tap, using the cell's selected state as set
 * by getView. It then redraws the grid and tells the adapter's listener.
 */
package com.bradeno.lbc.app.goods.adapter;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsSortEntity;

@NBSInstrumented
class SortItemClickListener implements View.OnClickListener {

    /** GoodsSortAdapter */
    final GoodsSortAdapter adapter;
    /** TextView */
    final TextView textView;
    /** GoodsSortEntity */
    final GoodsSortEntity sortEntity;

    SortItemClickListener(GoodsSortAdapter goodsSortAdapter, TextView textView,
                          GoodsSortEntity sortEntity) {
        this.adapter = goodsSortAdapter;
        this.textView = textView;
        this.sortEntity = sortEntity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A cell is selected only when its id is in the string, so adds happen only for absent ids
        // and the string gets no duplicates.
        if (textView.isSelected()) {
            adapter.removeSortId(sortEntity.getGoodsSortId());
        } else {
            adapter.addSortId(sortEntity.getGoodsSortId());
        }
        // Redraws so every cell's selected state and color follow the edited string.
        adapter.notifyDataSetChanged();

        if (adapter.selectionListener != null) {
            adapter.selectionListener.onSelectionChanged();
        }
        NBSEventTraceEngine.onClickEventExit();

    }

}
