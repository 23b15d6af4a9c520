/*
 * Click handler for the withdraw screen's top-bar left button, which sends the press to
 * WithdrawFragment.onBackPressed.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackNavClickListener implements View.OnClickListener {
    final WithdrawFragment fragment;

    BackNavClickListener(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit trace calls bracket the work, so the whole click is recorded as one
        // event.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.fragment.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
