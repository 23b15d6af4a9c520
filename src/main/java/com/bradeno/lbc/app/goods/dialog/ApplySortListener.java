/*
 * Hands the adapter's current comma-joined selection to the dialog's listener and closes the
 * dialog.
 */
package com.bradeno.lbc.app.goods.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ApplySortListener implements View.OnClickListener {
    /** GoodsSortDialog */
    final GoodsSortDialog dialog;

    ApplySortListener(GoodsSortDialog goodsSortDialog) {
        this.dialog = goodsSortDialog;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no listener set, the tap does nothing and the dialog stays open.
        if (dialog.selectListener != null) {
            // The string is "" when nothing is selected.
            dialog.selectListener.onSortsSelected(dialog.sortAdapter.getSelectedSortIds());
            dialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();

    }

}
