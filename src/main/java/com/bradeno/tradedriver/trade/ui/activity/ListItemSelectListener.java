/*
 * Toggles a row of the type and length list in and out of the activity's selectedDescribes map,
 * keyed by list position. It then notifies the adapter so the list redraws.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ListItemSelectListener implements AdapterView.OnItemClickListener {
    final SelectTypeandLengthActivity activity;

    ListItemSelectListener(SelectTypeandLengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // 判断是否已经选中了，选中了，先移除
        if (activity.selectedDescribes.containsKey(position)) {
            activity.selectedDescribes.remove(position);
        } else {
            activity.selectedDescribes.put(position, ((SelectTypeandLengthActivity.DescribeAdapter) parent.getAdapter()).getItem(position));
        }

        ((SelectTypeandLengthActivity.DescribeAdapter) parent.getAdapter()).notifyDataSetChanged();
        NBSEventTraceEngine.onItemClickExit();
    }
}
