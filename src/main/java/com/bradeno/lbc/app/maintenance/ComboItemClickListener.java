/*
 * Opens ComboDetailActivity for the tapped combo row and passes the combo id, the combo name and
 * the list's merchant as extras.
 */
package com.bradeno.lbc.app.maintenance;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.biz.lbcApi.merchantcs.entity.ComboDetailEntity;

/**
 * OnItemClickListener implementation for combo list items.
 * Navigates to combo detail screen.
 */
@NBSInstrumented
class ComboItemClickListener implements AdapterView.OnItemClickListener {

    final ComboListActivity activity;

    ComboItemClickListener(ComboListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);

        // ListView positions count header rows, so the header count is subtracted to get the
        // adapter index. With one header, position 3 maps to item 2 and position 0 maps to -1.
        int index = position - activity.listView.getHeaderViewsCount();

        // A negative index is a header and an index past the last item is a footer, so only real
        // combo rows lead to the detail screen.
        if (index >= 0 && index <= activity.adapter.getCount() - 1) {
            Intent intent = new Intent(activity, ComboDetailActivity.class);
            intent.putExtra(ComboDetailActivity.EXTRA_COMBO_ID, ((ComboDetailEntity) activity.adapter.getItem(index)).getLbcComboId());
            intent.putExtra("merchantEntity", activity.merchant);
            intent.putExtra("comboName", ((ComboDetailEntity) activity.adapter.getItem(index)).getComboName());
            activity.startActivity(intent);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
