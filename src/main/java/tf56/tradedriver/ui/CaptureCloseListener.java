/*
 * Click handler that closes the capture screen by finishing its activity.
 */
package tf56.tradedriver.ui;

import android.view.View;

class CaptureCloseListener implements View.OnClickListener {
	final CaptureActivity activity;
	CaptureCloseListener(CaptureActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
