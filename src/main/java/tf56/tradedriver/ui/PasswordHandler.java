/*
 * Handler for the password page's messages: arg1 100 shows the confirm dialog, and arg1 101
 * inserts the invitation code on the shared thread pool. Any other value is ignored.
 */
package tf56.tradedriver.ui;

import android.os.Handler;
import android.os.Message;

import tf56.tradedriver.storage.CacheManager;

class PasswordHandler extends Handler {

	final Register_PW activity;

	PasswordHandler(Register_PW activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 == 100) {
			activity.showConfirmDialog(activity);
		} else if (msg.arg1 == 101) {
			CacheManager.getInstance().threadPool.execute(new PasswordHandlerTask(this));
		}
	}

}
