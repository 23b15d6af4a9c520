/*
 * Row-click handler for the card list in ChooseEtcCardActivity. It maps the clicked position to an
 * adapter item, returns that card to the caller as the etcCardRecordEntity extra with RESULT_OK,
 * and closes the screen.
 */
package com.bradeno.lbc.app.etc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;

@NBSInstrumented
class EtcCardItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseEtcCardActivity activity;

    EtcCardItemClickListener(ChooseEtcCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // List positions count header views first, so the header count is subtracted. For example,
        // with one header, position 3 is adapter item 2, and the header at position 0 becomes -1.
        int index = position - activity.listView.getHeaderViewsCount();
        // Clicks on a header (negative index) or past the last item are ignored. The exit trace
        // call is repeated here so this early return still matches the enter call.
        if (index < 0 || index > activity.adapter.getCount()-1) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        EtcCardRecordEntity etcCard = (EtcCardRecordEntity) activity.adapter.getItem(index);
        // A null item leaves the screen open and sets no result.
        if (etcCard != null) {
            Intent intent = new Intent();
            intent.putExtra("etcCardRecordEntity", etcCard);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
