/*
 * Confirms a deletion by storing the card in the fragment's selectedCard and opening the
 * trade-password screen under requestCodeVerify. The unbind itself happens only when that screen
 * returns its password to onActivityResult.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteConfirmClickListener implements android.view.View.OnClickListener {
    final DeleteCardClickListener parent;

    DeleteConfirmClickListener(DeleteCardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        parent.fragment.selectedCard = parent.entity;
        TradPwdFragment.launch(parent.fragment, "确定", new Bundle(), parent.fragment.requestCodeVerify);
        NBSEventTraceEngine.onClickEventExit();
    }
}
