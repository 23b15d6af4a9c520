/*
 * Opens the detail screen for a tapped search result, chosen by searchType: shops go to
 * MerchantDetailActivity with merchant code and id, goods go to GoodsDetailActivity with the goods
 * id.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.goods.GoodsDetailActivity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsDetailEntity;
import com.bradeno.lbc.http.entity.MerchantEntity;

@NBSInstrumented
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchActivity activity;

	SearchResultItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// Header rows come before the results, so their count is subtracted. For example, with one
		// header, tap position 1 maps to item 0 and position 0 becomes -1, which is rejected.
		position -= activity.listView.getHeaderViewsCount();
		// A searchType other than 1 or 2 opens nothing.
		if (activity.searchType == 1) {
			// The bounds check returns early, so it must call onItemClickExit itself to keep the
			// trace enter and exit paired.
			if (position < 0 || position > activity.shopAdapter.getCount() - 1) {
				NBSEventTraceEngine.onItemClickExit();
				return;
			}
			Intent intent = new Intent(activity, MerchantDetailActivity.class);
			intent.putExtra("merchantCode", ((MerchantEntity) activity.shopAdapter.getItem(position)).getMerchantcode());
			intent.putExtra("entityId", ((MerchantEntity) activity.shopAdapter.getItem(position)).getId());
			activity.startActivity(intent);
		} else if (activity.searchType == 2) {
			if (position < 0 || position > activity.goodsAdapter.getCount() - 1) {
				NBSEventTraceEngine.onItemClickExit();
				return;
			}
			Intent intent = new Intent(activity, GoodsDetailActivity.class);
			intent.putExtra("goodsId", ((GoodsDetailEntity) activity.goodsAdapter.getItem(position)).getGoodsId());
			activity.startActivity(intent);
		}
		NBSEventTraceEngine.onItemClickExit();
	}

}
