/*
 * Forwards a tap to the address-selection fragment's back action, wrapped in NBS trace enter and
 * exit calls.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener6 implements View.OnClickListener {
    final AddressSelectFragment fragment;

    BackClickListener6(AddressSelectFragment addressSelectFragment) {
        this.fragment = addressSelectFragment;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls must stay paired around the handler body so each traced click
        // is closed.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
