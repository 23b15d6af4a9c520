package tf56.tradedriver.ui;

import android.app.Dialog;
import android.view.View;

import com.bradeno.tradedriver.common.ui.StartupActivity;

class StartupRetryClickListener implements View.OnClickListener {
	
	final StartupActivity activity;
	final Dialog updateDialog;
	
	StartupRetryClickListener(StartupActivity activity, Dialog updateDialog) {
		this.activity = activity;
		this.updateDialog = updateDialog;
	}
	
	@Override
	public void onClick(View v) {
		updateDialog.dismiss();
		// Dismisses the prompt and continues startup after one second, as a failed version check
		// does.
		activity.checkGuideView(1000);
	}
}
