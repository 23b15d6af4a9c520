/*
 * Opens the detail screen for a tapped ETC card record on the home list, passing the record and
 * waiting for a result with request code 32.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;

@NBSInstrumented
class EtcCardRecordItemClickListener implements AdapterView.OnItemClickListener {
    final EtcHomeActivity activity;

    EtcCardRecordItemClickListener(EtcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The list has header views, so the adapter index is the list position minus the header
        // count; with 1 header, a tap at list position 3 reads adapter item 2.
        position = position - activity.cardListView.getHeaderViewsCount();
        EtcCardRecordEntity entity = (EtcCardRecordEntity) activity.cardAdapter.getItem(position);
        if (entity != null) {
            Intent intent = new Intent(activity, EtcCardDetailActivity.class);
            intent.putExtra("etcCardRecordEntity", entity);
            activity.launchActivityForResult(intent, 32, "-1", true);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
