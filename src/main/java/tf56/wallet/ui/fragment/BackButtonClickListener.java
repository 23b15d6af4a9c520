/*
 * Routes a tap on the web page top bar's left button to WebViewFragment.onBackPressed, which
 * either steps the WebView back or closes the activity; matching trace-engine enter and exit calls
 * bracket the handler.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackButtonClickListener
		implements View.OnClickListener {
	
	final WebViewFragment fragment;
	
	BackButtonClickListener(WebViewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		NBSEventTraceEngine.onClickEventEnter(v, this);
		fragment.onBackPressed();
		NBSEventTraceEngine.onClickEventExit();
	}
	
}
