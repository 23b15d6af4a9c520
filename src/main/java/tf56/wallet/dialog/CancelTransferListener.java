/*
 * Handler for the negative button of the yearly-limit dialog. Its only work is the NBS click-trace
 * enter and exit pair.
 */
package tf56.wallet.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CancelTransferListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		NBSEventTraceEngine.onClickEventExit();
	}
}
