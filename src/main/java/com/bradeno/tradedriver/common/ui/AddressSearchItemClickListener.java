/*
 * Returns the chosen search suggestion to the screen that started AddressSerachActivity. It reads
 * the text at the clicked position from the activity's adapter, hides the result list, puts the
 * text in a result intent and finishes the activity. The activity's flag decides whether the text
 * is first passed through resolveAddressHelpName.
 */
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

	AddressSearchItemClickListener(AddressSerachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		Intent intent = null;
		String suggestion = activity.adapter.getSuggestion(position);
		// The list is hidden before the result is built, so it stays hidden even if building the
		// result throws.
		activity.resultList.setVisibility(View.GONE);
		// An exception while building the result is printed and dropped, so the activity then
		// stays open and the trace exit call still runs.
		try {
			intent = new Intent();
			// History entries are returned as shown; other entries go through resolveAddressHelpName()
			// first.
			if (activity.flag) {
				intent.putExtra("value", suggestion);
			} else {
				intent.putExtra("value", activity
						.resolveAddressHelpName(suggestion));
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
