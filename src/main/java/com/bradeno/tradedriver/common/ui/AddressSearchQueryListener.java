/*
 * Runs an explicit search when the search action is clicked. It asks the AddressLibInitializer
 * singleton to search for the search bar's keyword using the activity's flag, stores the items on
 * the activity, loads them into the adapter and shows the result list.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.addresslib.AddressLibInitializer;
import com.bradeno.baselib.utils.AppUtil;

/**
 * 地址搜索点击监听器
 */
@NBSInstrumented
class AddressSearchQueryListener implements View.OnClickListener {

	AddressSearchQueryListener(AddressSerachActivity addresserachactivity) {
		activity = addresserachactivity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// A click that AppUtil reports as a double click is ignored, but the exit trace call is
		// made before returning so enter and exit stay paired.
		if (AppUtil.isDoubleClick()) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		try {
			activity.addressItems = AddressLibInitializer
					.getInstance(activity).search(
							activity.searchBar.getKeyword(),
							activity.flag);
			activity.adapter.setData(activity.addressItems);
			activity.resultList.setVisibility(View.VISIBLE);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	final AddressSerachActivity activity;
}
