/*
 * Handles a tap on GoodsTypeActivity's list: it fetches the tapped GoodsType from the adapter and
 * asks the adapter to toggle it by dict id. It redraws when the toggle succeeds and shows a toast
 * when it is refused.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.business.entity.GoodsType;

@NBSInstrumented
class GoodsTypeItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsTypeActivity activity;

    GoodsTypeItemClickListener(GoodsTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        GoodsType item = (GoodsType) this.activity.adapter.getItem(position);
        if (item == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // A false return means the adapter refused the change; the toast asks for goods types with
        // the same rate, and no redraw is requested.
        if (this.activity.adapter.toggleSelection(item.getSystemDictId(), item)) {
            this.activity.adapter.notifyDataSetChanged();
        } else {
            this.activity.showToast("请选择相同费率的货物类型");
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
