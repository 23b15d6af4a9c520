/*
 * Click handler that closes the route viewing screen by finishing the activity it holds.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.common.ui.SeeRouterActivity;
import android.view.View;

class SeeRouterCloseListener implements View.OnClickListener {

	final SeeRouterActivity activity;

	SeeRouterCloseListener(SeeRouterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
