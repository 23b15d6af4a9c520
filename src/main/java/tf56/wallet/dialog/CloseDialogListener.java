/*
 * Handler for the OK button of the account status dialog. It cancels the shared
 * AccountStatusDialog.statusDialog between the NBS trace calls.
 */
package tf56.wallet.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CloseDialogListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		AccountStatusDialog.statusDialog.cancel();
		NBSEventTraceEngine.onClickEventExit();
	}
}
