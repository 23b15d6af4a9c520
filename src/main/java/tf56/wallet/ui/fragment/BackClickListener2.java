/*
 * Sends a tap on the bank picker top bar's left button to BankSelectFragment.onBackPressed, with
 * the handler bracketed by matching trace-engine enter and exit calls.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener2
		implements View.OnClickListener {
	
	final BankSelectFragment fragment;
	
	BackClickListener2(BankSelectFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		NBSEventTraceEngine.onClickEventEnter(v, this);
		fragment.onBackPressed();
		NBSEventTraceEngine.onClickEventExit();
	}
	
}
