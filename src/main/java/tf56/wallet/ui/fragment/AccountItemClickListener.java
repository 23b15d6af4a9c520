/*
 * Handles a tap on a row of the account list in PaymentAccountFragment by recording the tapped
 * position in both the adapter and the fragment's selectedIndex.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AccountItemClickListener implements AdapterView .OnItemClickListener{
    final PaymentAccountFragment owner;

    AccountItemClickListener(PaymentAccountFragment fragment)
    {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        this.owner.adapter.setSelectedPosition(position);
        this.owner.selectedIndex = position;
        // Rebinds the rows so the list shows the new selected position.
        this.owner.adapter.notifyDataSetChanged();
        NBSEventTraceEngine.onItemClickExit();
    }
}
