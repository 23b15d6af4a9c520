package com.bradeno.lujinginsurance.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

/**
 * Base of insurance screens that hold fragments: a handler whose messages are dropped once the
 * screen is destroyed or finishing, and toasts posted to the UI thread.
 */
public class BaseFragmentActivity extends FragmentActivity {

	boolean destroyed;

	protected final Handler handler = new Handler(Looper.getMainLooper(), new ActivityMessageHandler(this));

	@Override
	protected void onDestroy() {
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/** Hands a message of the handler on to handleMessage. */
	void processMessage(Message msg) {
		handleMessage(msg);
	}

	protected void handleMessage(Message msg) {
	}

	public void showToast(String msg) {
		if (msg != null) {
			runOnUiThread(new ActivityToastRunnable(this, msg));
		}
	}
}
