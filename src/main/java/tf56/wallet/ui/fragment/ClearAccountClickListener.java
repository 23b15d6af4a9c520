/*
 * Click listener that resets the transfer page's payee field.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearAccountClickListener implements View.OnClickListener {

    final Transfer1Fragment.TransferInputHolder owner;
    ClearAccountClickListener(Transfer1Fragment.TransferInputHolder transferinputholder) {
        owner = transferinputholder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The chosen account is dropped and the typed text erased, so no account remains picked
        // once the field is empty.
        owner.fragment.selectedAccount = null;
        owner.fragment.accountInput.getText().clear();
        NBSEventTraceEngine.onClickEventExit();
    }
}
