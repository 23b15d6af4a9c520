/*
 * Handler for the positive button of the yearly-quota dialog. It keeps the activity that showed
 * the dialog and, on click, opens WalletMainActivity on AmountSettingFragment with an empty
 * Bundle, between the NBS trace calls.
 */
package tf56.wallet.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.fragment.AmountSettingFragment;

@NBSInstrumented
final class ViewDetailsClickListener implements View.OnClickListener {
	final Activity activity;

	ViewDetailsClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		WalletMainActivity.launch(activity, AmountSettingFragment.class, new Bundle());
		NBSEventTraceEngine.onClickEventExit();
	}
}
