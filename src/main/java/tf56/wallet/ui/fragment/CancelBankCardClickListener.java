/*
 * Handles the cancel button of the incomplete-branch dialog raised by BankCardItemClickListener2;
 * its handler does nothing beyond the trace-engine enter and exit calls.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelBankCardClickListener
		implements View.OnClickListener {
	
	final BankCardItemClickListener2 listener;
	
	CancelBankCardClickListener(BankCardItemClickListener2 listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		
		NBSEventTraceEngine.onClickEventEnter(v, this);
		NBSEventTraceEngine.onClickEventExit();
	}
	
}
