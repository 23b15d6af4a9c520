/*
 * Click on the voice-code dialog that closes the dialog, then requests the voice code from the
 * shared pool through ResendTask.
 */
package tf56.tradedriver.ui;

import android.view.View;

import tf56.tradedriver.storage.CacheManager;

class ResendDialogClick implements View.OnClickListener {
	final Register activity;

	ResendDialogClick(Register activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.voiceDialog.dismiss();
		CacheManager.getInstance().threadPool
				.execute(new ResendTask(this));
	}
}
