/*
 * Opens the goods detail page for a tapped call history row. The list position is shifted past the
 * list's header views, checked against the adapter's item count, and then used to read the entry.
 * The entry's goods source id and sender party id are copied into a new GoodsInfo, which is handed
 * to openGoodsDetail.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.HistoryCallEntity;

/**
 * Call history item click listener
 */
@NBSInstrumented
class CallHistoryItemClickListener implements AdapterView.OnItemClickListener {

    private final CallHistoryListActivity activity;

    CallHistoryItemClickListener(CallHistoryListActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the goods detail of the tapped history entry.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Double clicks are dropped, and the exit hook is still called before returning.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // Calculate actual position after subtracting headers
        int actualPosition = position - activity.listView.getHeaderViewsCount();
        // Check position validity
        if (actualPosition < 0 || actualPosition >= activity.adapter.getCount()) {
            // position cannot exceed data range
            NBSEventTraceEngine.onItemClickExit();
            // Taps that map outside the data, such as on a header row, end here without opening
            // anything. Example: with one header, position 0 gives -1 and is rejected.
            return;
        }

        // Example: with one header view, a tap at list position 3 reads adapter item 2.
        HistoryCallEntity entry = (HistoryCallEntity) activity.adapter.getItem(actualPosition);
        if (entry != null) {
            // Only the two ids are set on this GoodsInfo; every other field keeps its default.
            GoodsInfo goodsInfo = new GoodsInfo();
            goodsInfo.setGoodssourceid(entry.getGoodssourceid());
            goodsInfo.setFrompartyid(entry.getFrompartyid());
            activity.openGoodsDetail(goodsInfo);
        }

        NBSEventTraceEngine.onItemClickExit();
    }
}
