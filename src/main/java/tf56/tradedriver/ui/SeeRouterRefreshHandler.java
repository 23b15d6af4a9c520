package tf56.tradedriver.ui;

import com.bradeno.tradedriver.common.ui.SeeRouterActivity;
import android.os.Handler;
import android.os.Message;

import tf56.tradedriver.test.R;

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
			// The screen keeps its map view to itself; it is found by its id.
			activity.findViewById(R.id.map).invalidate();
			break;
		default:
			break;
		}
	}
}
