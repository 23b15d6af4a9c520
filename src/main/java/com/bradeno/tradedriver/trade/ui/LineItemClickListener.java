/*
 * Item click listener for the followed-route list: it takes the tapped GoodsAttentionLineInfo by
 * position from the activity's lineList and opens GoodsAttentionListActivity. The extras carry the
 * route's origin and destination province, city and region, its attention id and a marker for the
 * screen it came from.
 */
package com.bradeno.tradedriver.trade.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.tradedriver.trade.model.entity.GoodsAttentionLineInfo;

/** A tapped followed route opens the goods on that route. */
class LineItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsAttentionLine activity;

    LineItemClickListener(GoodsAttentionLine activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes lineList, which AttentionHandler clears and refills on every load, so
        // the adapter must be showing that same list.
        GoodsAttentionLineInfo line = activity.lineList.get(position);
        Intent intent = new Intent(activity, GoodsAttentionListActivity.class);
        intent.putExtra("fromprovince", line.getFromprovince());
        intent.putExtra("fromcity", line.getFromcity());
        intent.putExtra("fromregion", line.getFromregion());
        intent.putExtra("toprovince", line.getToprovince());
        intent.putExtra("tocity", line.getTocity());
        intent.putExtra("toregion", line.getToregion());
        intent.putExtra("attentionId", line.getAttentionlineid());
        // The "from" extra names this screen, and every key string here must match what
        // GoodsAttentionListActivity reads.
        intent.putExtra("from", "GoodsAttentionLine");
        activity.startActivity(intent);
    }
}
