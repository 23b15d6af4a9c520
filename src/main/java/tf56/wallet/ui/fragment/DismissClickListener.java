/*
 * Hides the tip banner of the bank card info fragment when tapped, inside click-trace enter and
 * exit calls.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.AppResources;

@NBSInstrumented
class DismissClickListener implements View.OnClickListener {
    final BankCardInfoFragment fragment;
    DismissClickListener(BankCardInfoFragment bankCardInfoFragment) {
        fragment = bankCardInfoFragment;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // getView() returns null once the fragment's view is destroyed, so this relies on the tap
        // arriving while the view still exists.
        fragment.getView().findViewById(AppResources.IdResources.tip_layout).setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
