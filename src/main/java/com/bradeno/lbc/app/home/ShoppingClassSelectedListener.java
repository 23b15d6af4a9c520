/*
 * Opens GoodsListByClassActivity for a goods category tapped in the navigation header, passing the
 * entity and the current city. A tap with no goods category does nothing.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;

import com.bradeno.lbc.app.goods.GoodsListByClassActivity;
import com.bradeno.lbc.app.home.view.NavigationHeadView;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsClassEntity;
import com.bradeno.lbc.http.entity.SellerClassEntity;

class ShoppingClassSelectedListener implements NavigationHeadView.OnClassClickListener {

	private final ShoppingActivity activity;

	ShoppingClassSelectedListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClassClick(GoodsClassEntity classEntity, SellerClassEntity sellerClassEntity) {
		if (classEntity != null) {
			Intent intent = new Intent(activity, GoodsListByClassActivity.class);
			// The whole entity goes in as an extra, which requires GoodsClassEntity to be
			// Parcelable or Serializable.
			intent.putExtra("classEntity", classEntity);
			intent.putExtra("cityName", activity.currentCity);
			activity.startActivity(intent);
		}
	}

}
