/*
 * Closes the given Dialog when clicked. SquareUiHelper.showImagePreview attaches it to the preview
 * image, so tapping the picture dismisses the preview, and NBSEventTraceEngine calls bracket the
 * click.
 */
package com.bradeno.square.helper;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DismissClickListener implements View.OnClickListener {
	final Dialog dialog;

	DismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		this.dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
