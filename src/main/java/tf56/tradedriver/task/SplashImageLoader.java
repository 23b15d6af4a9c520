/*
 * Fetches the current splash image URL from a server on a new thread and stores it in SharedPrefs
 * under splashImgUrl. If the image is not cached yet, it queues a download into the download
 * directory. Each call to start creates and starts a new thread.
 */
package tf56.tradedriver.task;

import android.text.TextUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import tf56.tradedriver.common.ImageCache;
import tf56.tradedriver.storage.SharedPrefs;
import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.net.HttpUtil;
import tf56.tradedriver.util.AppLog;
import tf56.tradedriver.util.JsonUtils;

public class SplashImageLoader {
	private Thread worker = null;

	final void fetchSplashImage() {
		try {
	        String url = JsonUtils.getString(JsonUtils.parse(HttpUtil.post("http://api.example/tradeAdmin/startpagecs/selectAppImgUrl",
	        		(NameValuePair) new BasicNameValuePair("ownproduct", "司机APP"))), "imgurl");
	        // An empty or missing URL clears the stored value. Any exception, from the network or
	        // from parsing, is only logged and leaves the value unchanged.
	        if (!TextUtils.isEmpty(url)) {
	        	boolean hasCached = ImageCache.imageExists(AppDirs.getDownloadDir(), url);
	        	if (!hasCached) {	        		
	        		DownloadQueue.startWorker();
	        		DownloadQueue.enqueue(AppDirs.getDownloadDir(), url);
	        	}
				SharedPrefs.put("splashImgUrl", url);
			} else {
				SharedPrefs.put("splashImgUrl", null);
			}
		} catch (Exception e) {
			AppLog.log(e.getMessage());
		}
	}
	
	public void start() {
		worker = new Thread() {
			@Override
			public void run() {
				fetchSplashImage();
			}
		};
		
		worker.start();
	}
}
