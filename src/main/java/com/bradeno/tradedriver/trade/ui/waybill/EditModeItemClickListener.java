/*
 * Row-tap handler installed by EditModeClickListener, which reaches the fragment through
 * parent.owner. It acts only when the tapped index has no adapter item while refreshKey is "1",
 * and in that case it re-adds the footers. Taps on real lines do nothing.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.model.entity.GoodsAttentionLineInfo;

@NBSInstrumented
class EditModeItemClickListener implements AdapterView.OnItemClickListener {
    final EditModeClickListener parent;

    EditModeItemClickListener(EditModeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Despite its name, this holds the adapter index, that is the list position minus the
        // header rows: position 2 with one header gives 1.
        int headerViewsCount = position - parent.owner.goodsListView.getHeaderViewsCount();
        // Negative indices and those above getCount are skipped; an index equal to getCount still
        // reaches getItem.
        if (headerViewsCount < 0 || headerViewsCount > parent.owner.attentionAdapter.getCount()) {
            NBSEventTraceEngine.onItemClickExit();
        } else {
            GoodsAttentionLineInfo item = (GoodsAttentionLineInfo) parent.owner.attentionAdapter.getItem(headerViewsCount);
            if (item == null && "1".equals(parent.owner.refreshKey)) {
                parent.owner.addFooterViews();
                NBSEventTraceEngine.onItemClickExit();
            } else {
                NBSEventTraceEngine.onItemClickExit();
            }
        }
    }
}
