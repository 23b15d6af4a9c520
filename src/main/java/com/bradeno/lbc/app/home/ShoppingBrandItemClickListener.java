/*
 * Handles taps on ShoppingActivity's brand zone list: maps the position to a brand adapter item
 * and opens BrandDetailActivity with the zone's name, id and introduction.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.brand.BrandDetailActivity;
import com.bradeno.lbc.biz.lbcApi.brandzonecs.entity.BrandZoneListItemEntity;

@NBSInstrumented
class ShoppingBrandItemClickListener implements AdapterView.OnItemClickListener {

	private final ShoppingActivity activity;

	ShoppingBrandItemClickListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// Header rows come first, so their count is subtracted. For example, with 1 header, tap 3
		// is brand item 2 and tap 0 becomes -1.
		position -= activity.searchListView.getHeaderViewsCount();
		// The upper bound is count - 1, so an empty adapter rejects every tap; both branches close
		// the trace with onItemClickExit.
		if (position >= 0 && position <= activity.brandAdapter.getCount() - 1) {
			BrandZoneListItemEntity item = (BrandZoneListItemEntity) activity.brandAdapter.getItem(position);
			Intent intent = new Intent(activity, BrandDetailActivity.class);
			intent.putExtra(BrandDetailActivity.EXTRA_BRAND_NAME, item.getZoneName());
			intent.putExtra(BrandDetailActivity.EXTRA_BRAND_ID, item.getBrandZoneId());
			intent.putExtra(BrandDetailActivity.EXTRA_DESCRIPTION, item.getZoneIntroduce());
			activity.startActivity(intent);
			NBSEventTraceEngine.onItemClickExit();
		} else {
			NBSEventTraceEngine.onItemClickExit();
		}
	}

}
