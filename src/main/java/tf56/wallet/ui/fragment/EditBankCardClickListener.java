/*
 * Opens BankCardInfoFragment for the tapped card so its branch details can be completed, passing
 * the card serialized under the TAG_BankCardInfo key.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.entity.BankCardEntity;
import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class EditBankCardClickListener
		implements View.OnClickListener {
	
	final BankCardItemClickListener2 listener;
	final BankCardEntity bankCard;
	
	EditBankCardClickListener(BankCardItemClickListener2 listener, BankCardEntity entity) {
		this.listener = listener;
		this.bankCard = entity;
	}
	
	@Override
	public void onClick(View v) {
		
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("TAG_BankCardInfo", bankCard);
		// The result comes back to the card list fragment under request code 4098; a null card is
		// put in the bundle as is.
		WalletMainActivity.launchFromFragmentForResult(listener.fragment, BankCardInfoFragment.class, mBundle, 4098);
		NBSEventTraceEngine.onClickEventExit();
	}
	
}
