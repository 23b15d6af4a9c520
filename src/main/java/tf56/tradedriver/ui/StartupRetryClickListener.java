package tf56.tradedriver.ui;

import android.view.View;

class StartupRetryClickListener implements View.OnClickListener {
	
	final StartupActivity activity;
	
	StartupRetryClickListener(StartupActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.updateDialog.dismiss();
		// Dismisses the prompt and continues startup after one second, as a failed version check
		// does.
		activity.navigateAfterDelay(1000);
	}
}
