/*
 * Opens the amount settings screen when its entry is tapped. The launch starts from the fragment's
 * activity, not the fragment itself, and uses amountRequestCode 20. The click is bracketed by the
 * event-trace enter and exit calls.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class AmountClickListener implements View.OnClickListener {
    final SecuritySettingFragment fragment;

    AmountClickListener(SecuritySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        WalletMainActivity.launchForResult(this.fragment.getActivity(), AmountSettingFragment.class, new Bundle(), this.fragment.amountRequestCode);
        NBSEventTraceEngine.onClickEventExit();
    }
}
