/*
 * Click handler that reports a cancel to the static TFWallet.walletListener when one is
 * registered. It then finishes the activity that hosts WalletMainFragment.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.api.TFWallet;

@NBSInstrumented
class WalletCancelClickListener implements View.OnClickListener
{
    final WalletMainFragment fragment;

    WalletCancelClickListener(final WalletMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // This handler calls onCancel rather than onExit; with no listener set, the activity still
        // closes.
        if (TFWallet.walletListener != null) {
            TFWallet.walletListener.onCancel();
        }
        this.fragment.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
