/*
 * Click listener that holds a ClickContainer target; each click just passes through the NBS trace
 * engine's enter and exit calls.
 */
package tf56.wallet.ui.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OuterClickListener implements View.OnClickListener {

	@Override
	public void onClick(View arg0) {
		NBSEventTraceEngine.onClickEventEnter(arg0, this);
		NBSEventTraceEngine.onClickEventExit();
	}

	final ClickContainer target;

	OuterClickListener(ClickContainer target) {
		this.target = target;
	}

}
