/*
 * Handles the "确定" button of the prompt shown when no payment password is set. It opens
 * SetPaymentPasswdFragment as a plain launch, not for result, then finishes the password screen's
 * activity with no animation, so the user moves to password setup instead of returning to password
 * entry.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class SetTradPwdClickListener implements View.OnClickListener {
    final TradPwdActionCallback callback;

    SetTradPwdClickListener(TradPwdActionCallback tradPwdActionCallback) {
        this.callback = tradPwdActionCallback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        WalletMainActivity.launchFromFragment(this.callback.fragment, SetPaymentPasswdFragment.class, new Bundle());
        this.callback.fragment.getActivity().finish();
        this.callback.fragment.getActivity().overridePendingTransition(0, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
