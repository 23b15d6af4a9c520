package tf56.tradedriver.ui;

import com.bradeno.tradedriver.common.ui.SeeRouterActivity;
import android.os.Handler;
import android.os.Message;

class SeeRouterRefreshHandler extends Handler {

	final SeeRouterActivity activity;
	
	SeeRouterRefreshHandler(SeeRouterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Only message code 10 redraws the map; every other code is ignored.
		case 10:
			activity.mapView.invalidate();
			break;
		default:
			break;
		}
	}
}
