package tf56.tradedriver.ui;

import android.view.View;

import tf56.tradedriver.storage.CacheManager;

class ResendDialogClick implements View.OnClickListener {
	final Register a;

	ResendDialogClick(Register aRegister) {
		this.a = aRegister;
	}

	@Override
	public void onClick(View v) {
		a.voiceDialog.dismiss();
		CacheManager.getInstance().threadPool
				.execute(new ResendTask(this));
	}
}
