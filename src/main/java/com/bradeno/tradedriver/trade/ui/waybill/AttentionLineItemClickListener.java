/*
 * Handles taps on the attention-line list. After ignoring double taps and logging a stat event, it
 * turns the list position into an adapter index by removing header rows. It then either opens the
 * tapped line's detail and passes its id to TradeUtil.removeAttentionLine, or, when the adapter
 * gives no item for that index, re-adds the footers while refreshKey is "1".
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.model.entity.GoodsAttentionLineInfo;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

@NBSInstrumented
class AttentionLineItemClickListener implements AdapterView.OnItemClickListener {
    final AttentionFragment owner;

    AttentionLineItemClickListener(AttentionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onItemClickExit();
        } else {
            // Recorded before the bounds check, so taps on header rows are counted too.
            owner.recordStatEvent("chooseAttentionLine", "路线筛选");
            // Example: with one header view, list position 3 becomes adapter index 2, and a tap on
            // the header gives -1, which the check below drops.
            int pos = position - owner.goodsListView.getHeaderViewsCount();
            // Only negative indices and those above getCount are dropped; an index equal to
            // getCount still reaches getItem.
            if (pos < 0 || pos > owner.attentionAdapter.getCount()) {
                NBSEventTraceEngine.onItemClickExit();
            } else {
                GoodsAttentionLineInfo item = (GoodsAttentionLineInfo) owner.attentionAdapter.getItem(pos);
                if (item != null) {
                    owner.startAttentionDetail(item);
                    TradeUtil.removeAttentionLine(item.getAttentionlineid());
                } else if ("1".equals(owner.refreshKey)) {
                    owner.addFooterViews();
                }
                // Logged for every in-range tap, whether or not an item was found.
                StatUtils.logEvent("trade_attentionline_single");
                NBSEventTraceEngine.onItemClickExit();
            }
        }
    }
}
