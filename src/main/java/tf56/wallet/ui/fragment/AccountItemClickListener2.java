/*
 * Lets a tap on a row of the recent-accounts list pick that account on the transfer page, passing
 * the row's entry to Transfer1Fragment.selectAccount.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.adapter.BankCardAdapter2.BankCardInfo;

@NBSInstrumented
class AccountItemClickListener2 implements AdapterView.OnItemClickListener {

    final Transfer1Fragment fragment;

    AccountItemClickListener2(Transfer1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i ,this);
        // The row position is used directly as the index into accountList, so the list view's rows
        // must match that list one for one and in the same order, and each entry must be a
        // BankCardInfo.
        Transfer1Fragment.selectAccount(fragment, (BankCardInfo) fragment.accountList.get(i));
        NBSEventTraceEngine.onItemClickExit();
    }
}
