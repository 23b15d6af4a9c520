/*
 * Item click listener for the goods list: it takes the tapped row's GoodsInfo by position from the
 * activity's goods list and starts GoodsDetailActivity with its source id, only code and shipper
 * party id as extras.
 */
package com.bradeno.tradedriver.trade.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.ui.activity.GoodsDetailActivity;

/** A tapped goods row opens its detail. */
class GoodsItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsAttentionListActivity activity;

    GoodsItemClickListener(GoodsAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes getGoodsList() directly, so the adapter must show that same list in the
        // same order. A header row or an out-of-date list would pick the wrong goods or go out of
        // range.
        GoodsInfo goodsInfo = activity.getGoodsList().get(position);
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.EXTRA_GOODS_SOURCE_ID, goodsInfo.getGoodssourceid());
        intent.putExtra(GoodsDetailActivity.EXTRA_ONLY_CODE, goodsInfo.getOnlycode());
        intent.putExtra(GoodsDetailActivity.EXTRA_FROM_PARTY_ID, goodsInfo.getFrompartyid());
        activity.startActivity(intent);
    }
}
