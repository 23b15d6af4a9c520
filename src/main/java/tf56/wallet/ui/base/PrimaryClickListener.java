/*
 * Click listener that holds a ClickHost owner; each click just passes through the NBS trace
 * engine's enter and exit calls.
 */
package tf56.wallet.ui.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PrimaryClickListener implements View.OnClickListener {

	@Override
	public void onClick(View arg0) {
		NBSEventTraceEngine.onClickEventEnter(arg0, this);
		NBSEventTraceEngine.onClickEventExit();
	}

	final ClickHost owner;

	PrimaryClickListener(ClickHost owner) {
		this.owner = owner;
	}

}
