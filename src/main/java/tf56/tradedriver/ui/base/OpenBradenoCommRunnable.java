/*
 * Opens BradenoCommActivity; FLAG_ACTIVITY_REORDER_TO_FRONT brings an instance already in the task
 * to the front instead of stacking a new copy.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import com.bradeno.tradedriver.contact.ui.activity.BradenoCommActivity;

class OpenBradenoCommRunnable implements Runnable{
	final BaseWebViewActivity activity;

	OpenBradenoCommRunnable(BaseWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, BradenoCommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}
};
