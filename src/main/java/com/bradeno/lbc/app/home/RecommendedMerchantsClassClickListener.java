/*
 * Opens MerchantListActivity for a seller category tapped in the navigation header, passing the
 * current city and that category's name and code. A tap with no seller category does nothing.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;

import com.bradeno.lbc.app.home.view.NavigationHeadView;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsClassEntity;
import com.bradeno.lbc.http.entity.SellerClassEntity;

import java.io.Serializable;

class RecommendedMerchantsClassClickListener implements NavigationHeadView.OnClassClickListener {

	private final RecommendedMerchantsActivity activity;

	RecommendedMerchantsClassClickListener(RecommendedMerchantsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClassClick(GoodsClassEntity classEntity, SellerClassEntity sellerClassEntity) {
		if (sellerClassEntity != null) {
			Intent intent = new Intent(activity, MerchantListActivity.class);
			intent.putExtra("cityName", activity.currentCity);
			intent.putExtra("className", sellerClassEntity.getName());
			intent.putExtra("classCode", sellerClassEntity.getClasscode());
			// When there are no parks, the parkList extra is left out entirely rather than sent
			// empty.
			if (activity.cityParks != null) {
				intent.putExtra("parkList", (Serializable) activity.cityParks);
			}
			activity.startActivity(intent);
		}
	}

}
