/*
 * Exit button of the update dialog: closes the dialog, then finishes the startup activity.
 */
package tf56.tradedriver.ui;

import android.view.View;

class StartupExitClickListener implements View.OnClickListener {
	
	final StartupActivity activity;
	
	StartupExitClickListener(StartupActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.updateDialog.dismiss();
		activity.finish();
	}
}
