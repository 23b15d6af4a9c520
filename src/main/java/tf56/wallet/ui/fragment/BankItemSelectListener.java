/*
 * Records a tapped bank row as the current choice in BankSelectFragment's static selectedPosition,
 * which ConfirmBankSelectClickListener reads later. It then redraws the adapter so the highlight
 * moves.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BankItemSelectListener
		implements AdapterView.OnItemClickListener {
	
	final BankSelectFragment fragment;
	
	BankItemSelectListener(BankSelectFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		BankSelectFragment.selectedPosition = position;
		fragment.adapter.setSelectedPosition(BankSelectFragment.selectedPosition.intValue());
		fragment.adapter.notifyDataSetChanged();
		NBSEventTraceEngine.onItemClickExit();
	}
	
}
