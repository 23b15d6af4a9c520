/*
 * Does nothing beyond the NBSEventTraceEngine enter and exit pair. SquareUiHelper.showActionDialog
 * uses it for the cancel button.
 */
package com.bradeno.square.helper;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class NoopClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);

		NBSEventTraceEngine.onClickEventExit();
	}
}
