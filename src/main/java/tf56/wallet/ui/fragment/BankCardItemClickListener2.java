/*
 * Handles a tap on a row of the bank card list by first marking that row as selected. A card
 * missing its province or city makes it ask the user to complete the branch details. Any other
 * card is recorded as the last used one, and the activity is finished 200 ms later through
 * DelayedFinishTask.
 */
package tf56.wallet.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Timer;

import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.BankCardEntity;

@NBSInstrumented
class BankCardItemClickListener2
		implements AdapterView.OnItemClickListener {
	
	final BankCardSelectFragment fragment;
	
	BankCardItemClickListener2(BankCardSelectFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position,
	                        final long id) {
		
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// List positions count header views, so they are subtracted; with one header, tapping
		// position 3 selects adapter item 2.
		int pos = position - fragment.listView.getHeaderViewsCount();
		if (pos < 0 || pos > fragment.cardAdapter.getCount()) {
			
			// The trace opened on entry has to be closed on this early return as well as at the
			// end.
			NBSEventTraceEngine.onItemClickExit();
			return;
		}
		
		fragment.cardAdapter.setSelectedPosition(pos);
		fragment.cardAdapter.notifyDataSetChanged();
		
		final BankCardEntity bankcard = (BankCardEntity) fragment.cardAdapter.getItem(pos);
		
		if (bankcard == null || TextUtils.isEmpty(bankcard.getProvince()) || TextUtils.isEmpty(bankcard.getCity())) {
			fragment.showAlertDialog("为了确保提现成功，需要您完善银行卡支行信息", "去完善",
					new EditBankCardClickListener(this, bankcard), "取消", new CancelBankCardClickListener(this));
		} else {
			WalletEntity.getInstance().setLastUsedBankcard(bankcard);
			// The Timer fires on its own background thread, so DelayedFinishTask posts back to the
			// UI thread before touching the activity.
			new Timer().schedule(new DelayedFinishTask(this), 200);
		}
		
		NBSEventTraceEngine.onItemClickExit();
	}
	
}
