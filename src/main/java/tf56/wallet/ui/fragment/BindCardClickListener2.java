/*
 * Click handler for the "立即绑定" button of WithdrawFragment's bind-card dialog, which opens the card
 * binding screen.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class BindCardClickListener2 implements View.OnClickListener {
    final WithdrawFragment fragment;

    BindCardClickListener2(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The bind screen is launched with an empty Bundle. finish() then closes the activity
        // hosting the withdraw screen, so the user is not returned to a screen that has no bound
        // card.
        WalletMainActivity.launchFromFragment(this.fragment,
                BankCardBindFragment.class, new Bundle());
        this.fragment.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
