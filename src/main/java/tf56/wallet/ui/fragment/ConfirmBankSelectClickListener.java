/*
 * Finishes the bank picker with RESULT_OK, putting the code of the bank at the stored
 * selectedPosition into the result intent under BANK_NAME_TAG.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmBankSelectClickListener
		implements View.OnClickListener {
	
	final BankSelectFragment fragment;
	
	ConfirmBankSelectClickListener(
			BankSelectFragment fragment) {
		
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// 返回选中的银行
		Intent result = new Intent();
		// bankList is the same sorted list given to the adapter, so the adapter position indexes
		// it directly.
		result.putExtra(BankSelectFragment.BANK_NAME_TAG,
				fragment.bankList.get(BankSelectFragment.selectedPosition.intValue()).getIconKey());
		fragment.getActivity().setResult(Activity.RESULT_OK, result);
		fragment.getActivity().finish();
		NBSEventTraceEngine.onClickEventExit();
	}
	
}
