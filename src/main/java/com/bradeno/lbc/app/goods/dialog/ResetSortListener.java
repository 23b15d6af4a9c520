/*
 * Clears every selected category and redraws the grid, without notifying any listener or closing
 * the dialog.
 */
package com.bradeno.lbc.app.goods.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ResetSortListener implements View.OnClickListener {
    /** GoodsSortDialog */
    final GoodsSortDialog dialog;

    ResetSortListener(GoodsSortDialog goodsSortDialog) {
        this.dialog = goodsSortDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Null is stored as "", so getSelectedSortIds then returns an empty string, which the
        // caller sees only after apply.
        dialog.sortAdapter.setSelectedSortIds((String)null);
        dialog.sortAdapter.notifyDataSetChanged();
        NBSEventTraceEngine.onClickEventExit();

    }

}
