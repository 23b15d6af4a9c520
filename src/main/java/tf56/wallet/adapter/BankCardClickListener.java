/*
 * Forwards a click on a bank-card row to the adapter's listener as the position stored in the
 * clicked view's tag, with tracing calls around the handler.
 */
package tf56.wallet.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BankCardClickListener implements View.OnClickListener {
    final BankCardAdapter adapter;

    BankCardClickListener(BankCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    	NBSEventTraceEngine.onClickEventEnter(v, this);
    	// The tag must hold an Integer position. Negative values are ignored, and nothing happens
    	// when no listener is set.
    	int position = (Integer) v.getTag();
		if (position >= 0) {
			if (adapter.listener != null) {
				adapter.listener.onCardSelected(position);
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
