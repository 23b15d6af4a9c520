/*
 * Applies a choice from the search-type popup. When the picked entry's remark differs from the
 * current searchType, it switches the type, hint, label and adapter, clears old results, and
 * refocuses the input with the keyboard shown after 200 ms.
 */
package com.bradeno.lbc.app.home;

import android.os.Handler;

import com.bradeno.lbc.app.model.ShopInfo;
import com.bradeno.lbc.component.view.TypePopupWindow;

class SearchTypeSelectedListener implements TypePopupWindow.PopupSelectListener {

	final SearchTypeSwitchClickListener bridge;

	SearchTypeSelectedListener(SearchTypeSwitchClickListener bridge) {
		this.bridge = bridge;
	}

	@Override
	public void onItemSelected(ShopInfo info) {
		// Remarks hold the type number as text ("2" for goods, "1" for shops, set by
		// SearchTypeSwitchClickListener), so picking the type already active is ignored.
		if (!info.getRemark().equalsIgnoreCase("" + bridge.activity.searchType)) {
			bridge.activity.listView.removeHeaderView(bridge.activity.emptyView);
			if ("商品".equalsIgnoreCase(info.getName())) {
				bridge.activity.searchType = 2;
				bridge.activity.searchBar.getEditText().setHint("请输入搜索的商品名");
				bridge.activity.searchBar.setTypeText("商品");
				// The adapter is cleared before being reattached, so old results of this type do
				// not reappear.
				bridge.activity.goodsAdapter.clearItems();
				bridge.activity.listView.setAdapter(bridge.activity.goodsAdapter);
			} else if ("店铺".equalsIgnoreCase(info.getName())) {
				bridge.activity.searchType = 1;
				bridge.activity.searchBar.getEditText().setHint("请输入搜索的店铺名、地名");
				bridge.activity.searchBar.setTypeText("店铺");
				bridge.activity.shopAdapter.clearItems();
				bridge.activity.listView.setAdapter(bridge.activity.shopAdapter);
			}

			bridge.activity.searchBar.clearFocus();
			bridge.activity.searchBar.getEditText().requestFocus();
			bridge.activity.searchBar.getEditText().setSelection(bridge.activity.searchBar.getEditText().getText().toString().length());
			new Handler().postDelayed(new ShowKeyboardRunnable(this), 200L);
		}
	}

}
