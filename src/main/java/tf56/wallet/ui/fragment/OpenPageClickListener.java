/*
 * Click listener for the bill list's extra top-bar button: it opens the bill history page for a
 * result with an empty argument bundle and the list fragment's request code. The launch is placed
 * between the click trace engine's enter and exit hooks.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class OpenPageClickListener implements View.OnClickListener {
    final BillListFragment fragment;

    OpenPageClickListener(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        WalletMainActivity.launchFromFragmentForResult(fragment, BillHistoryFragment.class, new Bundle(),
            fragment.requestCode);
        NBSEventTraceEngine.onClickEventExit();
    }
}
