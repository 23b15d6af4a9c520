/*
 * Handles the back key for a tab activity's web view. If an overlay is open, it closes it through
 * page script. On the index page, it opens the goods-finding screen. Otherwise it steps back in
 * web history.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.FindGoodsActivity;
import android.content.Intent;
import tf56.tradedriver.ui.base.BaseTabActivity;
import android.view.KeyEvent;
import android.view.View;

class BradenoBackKeyListener implements View.OnKeyListener {

	final BaseTabActivity activity;

	BradenoBackKeyListener(BaseTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			// "open" marks the overlay as shown; setting "close" lets the next back press reach
			// the navigation below.
			if ("open".equals(activity.infoFlag)) {
				activity.infoFlag = "close";
				activity.webView.loadUrl("javascript:hidefg()");
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				String url = activity.webView.getUrl();
				if (url != null && url.contains("view/tf_index.html")) {
					Intent intent = new Intent(activity, FindGoodsActivity.class);
					activity.startActivity(intent);
					return true;
				}

				if (activity.webView.canGoBack()) {
					activity.webView.goBack();
				}
				// Consumed even with no history, so back never leaves the activity through this
				// listener.
				return true;
			}
		}
		return false;
	}

}
