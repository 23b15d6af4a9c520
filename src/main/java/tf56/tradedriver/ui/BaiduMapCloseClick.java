package tf56.tradedriver.ui;

import android.view.View;

class BaiduMapCloseClick implements View.OnClickListener {
	final BaiduMapActivity a;

	BaiduMapCloseClick(BaiduMapActivity aBaiduMapActivity) {
		this.a = aBaiduMapActivity;
	}

	@Override
	public void onClick(View v) {
		a.finish();
	}

}
