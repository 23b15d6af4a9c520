/*
 * Returns the tapped invoice head to the caller: it checks the position, reads the item, sets it
 * as an OK result and finishes the chooser.
 */
package com.bradeno.lbc.app.etc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.biz.etc.entity.EtcBillHeadListItemInfoEntity;

@NBSInstrumented
class InvoiceChooseHeadItemClickListener implements AdapterView.OnItemClickListener {
    final InvoiceChooseHeadActivity activity;

    InvoiceChooseHeadItemClickListener(InvoiceChooseHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Rejects header taps and positions past the last item; with 1 header and 3 items,
        // position 0 gives -1 and position 4 gives 3 > 2, so both are rejected, while position 2
        // reads item 1.
        if (position - activity.headListView.getHeaderViewsCount() < 0
                || position - activity.headListView.getHeaderViewsCount() > activity.adapter.getCount() - 1) {
            // Exit is called before returning, so each traced enter still has its matching exit.
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        EtcBillHeadListItemInfoEntity entity = (EtcBillHeadListItemInfoEntity) activity.adapter
                .getItem(position - activity.headListView.getHeaderViewsCount());
        if (entity != null) {
            Intent intent = new Intent();
            intent.putExtra("etcBillHeadListItemInfoEntity", entity);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
