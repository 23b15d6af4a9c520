/*
 * Opens the bill detail screen for a tapped bill history row, passing the row's BillHistoryEntity
 * under TAG_BillEntity along with the fragment's request code.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.entity.BillHistoryEntity;
import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class BillHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final BillHistoryFragment fragment;

    BillHistoryItemClickListener(final BillHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // ListView positions count header views, so subtracting them gives the adapter index; with
        // one header, tapping position 3 reads item 2.
        position = position - (fragment.listView.getHeaderViewsCount()); // HeaderView Postion 修正
        BillHistoryEntity item = (BillHistoryEntity)fragment.adapter.getItem(position);
        // A null item launches nothing.
        if (item != null) {
            Bundle data = new Bundle();
            data.putSerializable("TAG_BillEntity", item);
            WalletMainActivity.launchFromFragmentForResult(fragment, BillDetailFragment.class, data, fragment.requestCode);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
