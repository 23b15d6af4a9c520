/*
 * Click handler for the confirm button of the deposit screen's pay-password dialog. It opens
 * SetPaymentPasswdFragment through WalletMainActivity.launchFromFragment with an empty bundle,
 * then closes the deposit screen.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class SetPayPasswordClickListener implements View.OnClickListener {
    final DepositActionListener listener;
    SetPayPasswordClickListener(DepositActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Bundle bundle = new Bundle();
        WalletMainActivity.launchFromFragment(listener.fragment, SetPaymentPasswdFragment.class, bundle);
        // Passing 0, 0 both before and after finish() turns off the enter and exit animations, so
        // the screen switch shows no transition.
        listener.fragment.getActivity().overridePendingTransition(0, 0);
        listener.fragment.getActivity().finish();
        listener.fragment.getActivity().overridePendingTransition(0, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
