package tf56.wallet.ui.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The Class SecondaryClickListener.
 */
@NBSInstrumented
class SecondaryClickListener implements View.OnClickListener {
	
	/** The owner. */
	final ClickHost owner;
	
	/**
	 * Instantiates a new secondary click listener.
	 *
	 * @param owner the owner
	 */
	SecondaryClickListener(ClickHost owner) {
		this.owner = owner;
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
