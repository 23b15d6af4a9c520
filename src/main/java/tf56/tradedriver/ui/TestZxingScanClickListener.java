/*
 * Opens CaptureActivity for a result; the reply comes back to the test activity under request code
 * 1.
 */
package tf56.tradedriver.ui;

import android.content.Intent;
import android.view.View;

class TestZxingScanClickListener implements View.OnClickListener {

	final TestZxingActivity activity;
	
	TestZxingScanClickListener(TestZxingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent openCameraIntent = new Intent(
				activity.getApplicationContext(),
				CaptureActivity.class);
		activity.startActivityForResult(openCameraIntent, 1);
	}
}
