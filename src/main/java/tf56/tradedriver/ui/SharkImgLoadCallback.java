/*
 * Once the image has loaded, shows it and hides the waiting and title layouts.
 */
package tf56.tradedriver.ui;

import android.view.View;

import tf56.tradedriver.task.ImageLoader;

class SharkImgLoadCallback implements ImageLoader.LoadCallback {
	
	final SharkImgActivity activity;
	
	SharkImgLoadCallback(SharkImgActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoaded() {
		activity.girlImage.setVisibility(View.VISIBLE);
		activity.waitLayout.setVisibility(View.GONE);
		activity.titleLayout.setVisibility(View.GONE);
	}
}
