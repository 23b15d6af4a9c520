/*
 * Shows a popup of the two search types, goods then shops, at the search bar's type view.
 * SearchTypeSelectedListener handles the pick and reaches the activity through this field.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.model.ShopInfo;
import com.bradeno.lbc.component.view.TypePopupWindow;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class SearchTypeSwitchClickListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchTypeSwitchClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		final List<ShopInfo> data = new ArrayList<>();
		ShopInfo goods = new ShopInfo();
		goods.setName("商品");//0
		// Each remark is the searchType value its entry stands for, 2 for goods and 1 for shops,
		// and is compared as text when an item is picked.
		goods.setRemark("2");
		ShopInfo shop = new ShopInfo();
		shop.setName("店铺");//1
		shop.setRemark("1");
		data.add(goods);
		data.add(shop);
		TypePopupWindow popupWindow = new TypePopupWindow(activity, data, new SearchTypeSelectedListener(this));
		popupWindow.show(activity.searchBar.getTypeView());
		NBSEventTraceEngine.onClickEventExit();
	}

}
