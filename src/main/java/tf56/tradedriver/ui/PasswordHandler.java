package tf56.tradedriver.ui;

import android.os.Handler;
import android.os.Message;

import tf56.tradedriver.storage.CacheManager;

class PasswordHandler extends Handler {

	final Register_PW a;

	PasswordHandler(Register_PW aRegister_PW) {
		this.a = aRegister_PW;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 == 100) {
			a.showConfirmDialog(a);
		} else if (msg.arg1 == 101) {
			CacheManager.getInstance().threadPool.execute(new PasswordHandlerTask(this));
		}
	}

}
