/*
 * Click handler for WalletMainFragment whose onClick only opens and closes a tracer span; the tap
 * has no other effect.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WalletMainNoopClickListenerF implements View.OnClickListener
{
    final WalletMainFragment fragment;

    WalletMainNoopClickListenerF(final WalletMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // Enter and exit run one after the other, so the tap is recorded with no work done in
        // between.
        NBSEventTraceEngine.onClickEventEnter(view,this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
