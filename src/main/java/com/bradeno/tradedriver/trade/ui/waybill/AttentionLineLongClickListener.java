/*
 * Long-press handler for the followed-lines list. It turns the ListView position into an adapter
 * index by subtracting the header rows, and opens the fragment's long-press menu only when that
 * index yields a non-null line item.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.tradedriver.trade.model.entity.GoodsAttentionLineInfo;

class AttentionLineLongClickListener implements AdapterView.OnItemLongClickListener {

    final AttentionFragment attentionFragment;

    AttentionLineLongClickListener(AttentionFragment attentionFragment) {
        this.attentionFragment = attentionFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        int itemPosition = position - attentionFragment.goodsListView.getHeaderViewsCount();
        if (itemPosition >= 0 && itemPosition <= attentionFragment.attentionAdapter.getCount()) {
            if ((GoodsAttentionLineInfo) attentionFragment.attentionAdapter.getItem(itemPosition) != null) {
                // The menu receives the raw list position, not the header-adjusted index.
                attentionFragment.showLongPressMenu(view, position);
            }
        }
        // Returning true reports the long press as consumed, even when no menu was shown.
        return true;
    }
}
