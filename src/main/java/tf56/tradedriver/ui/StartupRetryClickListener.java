package tf56.tradedriver.ui;

import android.view.View;

import com.bradeno.tradedriver.common.ui.StartupActivity;

class StartupRetryClickListener implements View.OnClickListener {
	
	final StartupActivity activity;
	
	StartupRetryClickListener(StartupActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The update prompt has closed itself; startup continues after one second, as a failed
		// version check does.
		activity.checkGuideView(1000);
	}
}
