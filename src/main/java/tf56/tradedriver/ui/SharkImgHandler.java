/*
 * Handles messages whose arg1 is 11, which end a download: it hides progress and the download bar,
 * then toasts msg.obj.
 */
package tf56.tradedriver.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SharkImgHandler extends Handler {
	
	final SharkImgActivity activity;
	
	SharkImgHandler(SharkImgActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 == 11) {
			activity.progressHelper.dismiss();
			activity.downloadBottomLayout.setVisibility(View.GONE);
			// msg.obj must be a String for this cast.
			activity.showToast((String)msg.obj);
		}
	}
}
