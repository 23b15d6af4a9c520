/*
 * Click handler that calls WalletMainFragment.onVerifiedClick only after
 * AccountStatusDialog.checkAccountStatus passes for the hosting activity. If the check fails, the
 * tap ends and nothing else is done.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.dialog.AccountStatusDialog;

@NBSInstrumented
class RealNameGuardClickListener implements View.OnClickListener
{
    final WalletMainFragment fragment;

    RealNameGuardClickListener(final WalletMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // The early return closes the tracer span itself, because the exit call at the end is not
        // reached on this path.
        if (!AccountStatusDialog.checkAccountStatus(this.fragment.getActivity())) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.fragment.onVerifiedClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
