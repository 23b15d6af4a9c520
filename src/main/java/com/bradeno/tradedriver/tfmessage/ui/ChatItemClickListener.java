/*
 * Tapping a chat row hides the soft keyboard and the bottom panel.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChatItemClickListener implements AdapterView.OnItemClickListener {
	final ChatActivity activity;

	ChatItemClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  // The NBSEventTraceEngine enter and exit calls bracket the handler for event tracing, so new
  // work belongs between them.
  NBSEventTraceEngine.onItemClickEnter(view, position, this);
		activity.hideKeyboard();
		activity.hideBottomPanel();
  NBSEventTraceEngine.onItemClickExit();
	}
}
