/*
 * Routes a tap on the add-card button by the logged-in party type. The literal 企业 goes to the
 * native bind screen through startBindCard, and any other value opens the add-card web page. Each
 * click is bracketed by NBSEventTraceEngine enter and exit calls.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.api.TFWallet;

@NBSInstrumented
class AddCardClickListener implements View.OnClickListener {
    final TFWallet.LoginResult loginResult;
    final BankCardListFragment fragment;
    AddCardClickListener(BankCardListFragment fragment, TFWallet.LoginResult loginResult) {
        this.fragment = fragment;
        this.loginResult= loginResult;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (loginResult.getPartyType().equals("企业")) {
            fragment.startBindCard();
        } else {
            fragment.openCardWebPage();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
