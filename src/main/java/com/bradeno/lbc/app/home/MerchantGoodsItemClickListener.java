/*
 * Opens the detail screen of a goods item tapped in the merchant's goods list. The header count
 * comes from activity.goodsListView, while the items come from the clicked list's adapter,
 * unwrapped when the list wrapped it in HeaderViewListAdapter. The goods id goes to
 * GoodsDetailActivity, which is started for a result under request code 33.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.goods.GoodsDetailActivity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsDetailEntity;

/**
 * 浏览商品详情
 */
@NBSInstrumented
class MerchantGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final MerchantDetailActivity activity;

    MerchantGoodsItemClickListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, index, this);
        // For example, with two headers and four goods, index 1 becomes -1 and index 6 becomes 4,
        // and both fail the check below; index 3 opens goods item 1.
        int position = index - activity.goodsListView.getHeaderViewsCount();
        Adapter adapter = parent.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // Bounds are checked against the wrapped goods adapter, so header and footer clicks are
        // ignored.
        if (position > adapter.getCount() - 1 || position < 0) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        // The cast requires every item in the goods adapter to be a GoodsDetailEntity.
        intent.putExtra("goodsId", ((GoodsDetailEntity) adapter
                .getItem(position)).getGoodsId());
        activity.startActivityForResult(intent, 33);
        NBSEventTraceEngine.onItemClickExit();
    }
}
