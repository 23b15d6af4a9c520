/*
 * Confirm button of the update prompt. With a network, it empties the temp download directory and
 * downloads the apk from url into it under apk_name. Without a network, it shows the http_error
 * toast.
 */
package tf56.tradedriver.ui;

import android.view.View;

import com.cyvedex.project.uc.R;

import com.bradeno.baselib.config.AppDirs;
import com.bradeno.tradedriver.common.ui.StartupActivity;
import tf56.tradedriver.task.UpdateDownloadTask;
import tf56.tradedriver.util.DirectoryCleaner;
import tf56.tradedriver.util.NetworkUtils;

class StartupUpdateClickListener implements View.OnClickListener {
	
	final StartupActivity activity;
	final String url;
	
	StartupUpdateClickListener(StartupActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}
	
	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			DirectoryCleaner.clean(AppDirs.getTempDownloadDir(), false);
			new UpdateDownloadTask().start(activity, url,
					AppDirs.getTempDownloadDir() 
					+ activity.getString(R.string.apk_name), "apk");
		} else {
			activity.showToast(activity.getString(R.string.http_error));
		}
	}
}
