/*
 * Handler for the registration screen. On arg1 10 it shows the sent notice and starts a 30-second
 * countdown on the check-code button, ticking once a second. On arg1 11 it shows the error text
 * carried in obj.
 */
package tf56.tradedriver.ui;

import android.os.Handler;
import android.os.Message;

import com.cyvedex.project.uc.R;

import tf56.tradedriver.view.CodeCountDownTimer;

class RegisterHandler extends Handler {
	final Register activity;

	RegisterHandler(Register activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 10:
			activity.showToast(activity.getResources().getString(R.string.register_smssend));
			// Each message 10 creates a new timer and replaces the previous reference in
			// progressView.
			activity.progressView = new CodeCountDownTimer(30000L, 1000L,
					activity.checkCodeButton, R.string.register_resend);
			activity.progressView.start();
			break;
		case 11:
			String errorMsg = (String) msg.obj;
			activity.showToast(errorMsg);
			break;
		default:
			break;
		}
	}
}
