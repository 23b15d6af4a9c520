/*
 * Click listener that closes the map activity it was built with by calling finish on it.
 */
package tf56.tradedriver.ui;

import android.view.View;

class BaiduMapCloseClick implements View.OnClickListener {
	final BaiduMapActivity activity;

	BaiduMapCloseClick(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
