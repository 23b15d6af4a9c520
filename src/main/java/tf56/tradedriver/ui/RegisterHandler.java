package tf56.tradedriver.ui;

import android.os.Handler;
import android.os.Message;

import com.cyvedex.project.uc.R;

import tf56.tradedriver.view.CodeCountDownTimer;

class RegisterHandler extends Handler {
	final Register a;

	RegisterHandler(Register aRegister) {
		this.a = aRegister;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 10:
			a.showToast(a.getResources().getString(R.string.register_smssend));
			a.progressView = new CodeCountDownTimer(30000L, 1000L,
					a.checkCodeButton, R.string.register_resend);
			a.progressView.start();
			break;
		case 11:
			String errorMsg = (String) msg.obj;
			a.showToast(errorMsg);
			break;
		default:
			break;
		}
	}
}
