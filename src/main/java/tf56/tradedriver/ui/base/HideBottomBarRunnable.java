/*
 * Hides the activity's bottom bar with GONE, so the bar also gives up its layout space; the null
 * check skips screens that have no bar.
 */
package tf56.tradedriver.ui.base;

import android.view.View;

// 隐藏底部bar
class HideBottomBarRunnable implements Runnable{
	final BaseWebViewActivity activity;
	HideBottomBarRunnable(BaseWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		if(activity.main_bottom_lay != null) {
			activity.main_bottom_lay.setVisibility(View.GONE);
		}
	}
};
