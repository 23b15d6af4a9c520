/*
 * Click handler for the top-bar back area of PaymentAccountFragment; it forwards the click to the
 * fragment's onBackPressed, which finishes the hosting activity with no transition animation.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackButtonListener implements View.OnClickListener{
    final PaymentAccountFragment owner;

    BackButtonListener(PaymentAccountFragment fragment)
    {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.owner.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
