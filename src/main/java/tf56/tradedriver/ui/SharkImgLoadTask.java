/*
 * Loads an image built from the activity's URL format into girlImage, reporting back through
 * shakeListener.
 */
package tf56.tradedriver.ui;

import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.task.ImageLoader;

class SharkImgLoadTask implements Runnable {
	
	final SharkImgActivity activity;
	
	SharkImgLoadTask(SharkImgActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// The format receives "%20" and a random number from 1 to 2048, since nextInt(2048) gives
		// 0 to 2047.
		ImageLoader.loadWithCallback(activity.shakeListener, activity.girlImage,
				AppDirs.getTempDownloadDir(),
				String.format(activity.imageUrlFormat, "%20", activity.random.nextInt(2048) + 1));
	}
}
