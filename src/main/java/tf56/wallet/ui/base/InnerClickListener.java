package tf56.wallet.ui.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InnerClickListener implements View.OnClickListener {
	
	/** The target. */
	final ClickContainer target;

	/**
	 * Instantiates a new inner click listener.
	 *
	 * @param target the target
	 */
	InnerClickListener(ClickContainer target) {
		this.target = target;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View arg0) {
		NBSEventTraceEngine.onClickEventEnter(arg0, this);
		NBSEventTraceEngine.onClickEventExit();
	}

}
