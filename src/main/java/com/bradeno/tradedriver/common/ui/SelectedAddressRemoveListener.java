/*
 * Removes one chosen destination when its remove view is clicked. Each instance is tied to a
 * HistoryAddressAdapter and a fixed position. It removes the address at that position in
 * checkedAddresses from historyAdapter, rewrites the count text, refreshes the selection and shows
 * or hides the bottom panel.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectedAddressRemoveListener implements View.OnClickListener {

	SelectedAddressRemoveListener(
			AddressEndActivity.HistoryAddressAdapter addressendadapter,
			int i) {
		adapter = addressendadapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Nothing is removed when historyAdapter is empty, but the panel visibility below is still
		// updated.
		if (!adapter.activity.historyAdapter.isEmpty()) {
			adapter.activity.historyAdapter
					.removeItem(adapter.activity.checkedAddresses
							.get(position));
			// The count is read from historyAdapter after the removal, so three selected items
			// become "已选择2/5目的地".
			adapter.activity.checkTipTextView
					.setText((new StringBuilder("已选择"))
							.append(adapter.activity.historyAdapter.getCount())
							.append("/5目的地")
							.toString());
			adapter.activity.refreshSelection();
		}
		// The panel is visible while any address remains and gone when none do.
		adapter.activity.bottomLayout
				.setVisibility(adapter.activity.checkedAddresses.size() != 0 ? View.VISIBLE
						: View.GONE);
		NBSEventTraceEngine.onClickEventExit();
	}

	final AddressEndActivity.HistoryAddressAdapter adapter;
	final int position;
}
