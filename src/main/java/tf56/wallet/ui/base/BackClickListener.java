/*
 * Sends clicks on the top bar's left area, set up in WebViewFragment.setTopBar, to the fragment's
 * back handling, wrapped in the NBS trace engine's enter and exit calls.
 */
package tf56.wallet.ui.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
	
	final WebViewFragment owner;
	
	BackClickListener(WebViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		NBSEventTraceEngine.onClickEventEnter(arg0, this);
		owner.onBackPressed();
		NBSEventTraceEngine.onClickEventExit();
	}

}
