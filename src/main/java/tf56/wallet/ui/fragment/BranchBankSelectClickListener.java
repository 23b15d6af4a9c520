/*
 * Click handler that opens a second BranchBankSelectFragment page for picking a branch, passing
 * the current keyword and the page type PAGE_TYPE_Two.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class BranchBankSelectClickListener implements View.OnClickListener {

    final BranchBankSelectFragment fragment;

    BranchBankSelectClickListener(final BranchBankSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TAG_PageType", BranchBankSelectFragment.BranchSelType.PAGE_TYPE_Two);
        bundle.putString("keyword", fragment.keyword);
        // Request code 1001 identifies this launch when the selection result comes back to the
        // fragment.
        WalletMainActivity.launchFromFragmentForResult(fragment, BranchBankSelectFragment.class, bundle, 1001);
        NBSEventTraceEngine.onClickEventExit();
    }
}
