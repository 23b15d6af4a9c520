/*
 * Serves as the default positive-button handler for ShowAlertTask's dialog when no listener is
 * passed; each click is wrapped in the NBS trace engine's enter and exit calls.
 */
package tf56.wallet.ui.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AlertButtonClickListener implements View.OnClickListener {
	final ShowAlertTask owner;
	@Override
	public void onClick(View arg0) {
		NBSEventTraceEngine.onClickEventEnter(arg0, this);
		NBSEventTraceEngine.onClickEventExit();
	}
	AlertButtonClickListener(ShowAlertTask owner){
		this.owner = owner;
	}
}
