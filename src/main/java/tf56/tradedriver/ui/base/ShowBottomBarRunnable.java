/*
 * Makes the activity's bottom bar visible again; the null check lets it run without effect on
 * screens that have no main_bottom_lay.
 */
package tf56.tradedriver.ui.base;

import android.view.View;

// 显示底部bar
class ShowBottomBarRunnable implements Runnable{
	final BaseWebViewActivity activity;
	ShowBottomBarRunnable(BaseWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		if(activity.main_bottom_lay != null) {
			activity.main_bottom_lay.setVisibility(View.VISIBLE);
		}
	}
};
