/*
 * Click handler that sends a tap on WalletMainFragment's back control to the fragment's
 * onBackPressed, with tracer enter and exit calls around it.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WalletBackClickListener implements View.OnClickListener {
    final WalletMainFragment fragment;

    WalletBackClickListener(final WalletMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // All back behavior lives in the fragment; this handler adds nothing of its own.
        this.fragment.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
