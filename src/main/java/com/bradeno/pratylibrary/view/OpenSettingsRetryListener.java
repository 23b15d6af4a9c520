/*
 * A one-shot action handler for PartyEmptyView. It opens the system Settings screen, then changes
 * the empty view's action button to the reload text. It also swaps the button's click listener for
 * the caller's retry listener, so the next tap retries instead of opening Settings again.
 */
package com.bradeno.pratylibrary.view;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenSettingsRetryListener implements View.OnClickListener {

	final PartyEmptyView emptyView;
	final View.OnClickListener retryListener;

	OpenSettingsRetryListener(PartyEmptyView emptyView, View.OnClickListener retryListener) {
		this.emptyView = emptyView;
		this.retryListener = retryListener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Intent openIntent = new Intent(Settings.ACTION_SETTINGS);
		emptyView.getContext().startActivity(openIntent);
		// 更换文字, 点击后重新加载
		emptyView.actionButton.setText("重新加载");
		// Setting the new listener replaces this handler on the button, so this handler opens
		// Settings at most once.
		emptyView.actionButton.setOnClickListener(retryListener);
		NBSEventTraceEngine.onClickEventExit();
	}
}
