package com.bradeno.tradedriver.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 地址搜索页面条目点击监听器
 */
@NBSInstrumented
class AddressSearchItemClickListener implements AdapterView.OnItemClickListener {

	AddressSearchItemClickListener(AddressSerachActivity addressserachactivity) {
		activity = addressserachactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		NBSEventTraceEngine.onItemClickEnter(view, i, this);
		Intent intent = null;
		String obj = activity.adapter.getSuggestion(i);
		// The list is hidden before the result is returned.
		activity.resultList.setVisibility(View.GONE);
		try {
			intent = new Intent();
			// History entries are returned as shown; other entries go through resolveAddressName()
			// first.
			if (activity.flag) {
				intent.putExtra("value", obj);
			} else {
				intent.putExtra("value", activity
						.resolveAddressHelpName(obj));
			}
			// The caller reads the text from the "value" extra.
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		NBSEventTraceEngine.onItemClickExit();
	}

	final AddressSerachActivity activity;
}
