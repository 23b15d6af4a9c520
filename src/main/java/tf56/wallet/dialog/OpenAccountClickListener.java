/*
 * Handler for the open-account button in the account status dialog. It starts WalletMainActivity
 * for a result, using AccountStatusDialog.REQUEST_CODE, and then cancels the shared status dialog.
 */
package tf56.wallet.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.api.WalletEntity;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.fragment.RealNameFragment;
import tf56.wallet.ui.fragment.RemoveLimitFragment;

@NBSInstrumented
final class OpenAccountClickListener implements View.OnClickListener {
	final Activity activity;

	OpenAccountClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Enterprise parties (企业) go to RealNameFragment; every other party type goes to
		// RemoveLimitFragment.
		if (WalletEntity.getInstance().getLoginResult().getPartyType().equals("企业")) {
			WalletMainActivity.launchForResult(activity, RealNameFragment.class, new Bundle(), AccountStatusDialog.REQUEST_CODE.intValue());
		} else {
			WalletMainActivity.launchForResult(activity, RemoveLimitFragment.class, new Bundle(), AccountStatusDialog.REQUEST_CODE.intValue());
		} 
		AccountStatusDialog.statusDialog.cancel();
		NBSEventTraceEngine.onClickEventExit();
	}
}
