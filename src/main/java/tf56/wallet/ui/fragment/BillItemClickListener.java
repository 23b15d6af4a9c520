/*
 * Opens the detail page for a row tapped in the flat, filtered bill list. The BillEntity at the
 * tapped position is read from the fragment's list adapter and put in a bundle under the detail
 * fragment's argument key. The detail page is then launched for a result with the list fragment's
 * request code.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.entity.BillEntity;
import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class BillItemClickListener implements AdapterView.OnItemClickListener {
    final BillListFragment fragment;

    BillItemClickListener(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        BillEntity bill = (BillEntity) fragment.listAdapter.getItem(position);
        Bundle args = new Bundle();
        args.putSerializable(BillDetailFragment.ARG_BILL_ENTITY, bill);
        WalletMainActivity.launchFromFragmentForResult(fragment, BillDetailFragment.class, args
                , fragment.requestCode);
        NBSEventTraceEngine.onItemClickExit();
    }
}
