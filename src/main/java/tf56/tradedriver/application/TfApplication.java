/*
 * Process-wide setup that runs once at start-up: it prepares storage directories and preferences,
 * publishes the singleton, creates the location client and initialises the map SDK, then
 * initialises the cache. The crash handler is installed only when CacheManager.firstRun is set.
 */
package tf56.tradedriver.application;

import android.app.Application;
import android.content.res.Resources;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;

import tf56.tradedriver.storage.CacheManager;
import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.util.CrashHandler;

public class TfApplication extends Application {
	private static TfApplication instance;
	public LocationClient locationClient = null;

	CrashHandler traceHelper;

	private CacheManager sharedState;

	@Override
	public void onCreate() {
		super.onCreate();
		AppDirs.initRootDir(this);
		AppDirs.initDownloadDir(this);
		AppDirs.initTmpDir();
		AppDirs.initAssetsDir();
		SharedPrefs.init(this);
		// getInstance() returns null until this assignment, so the steps above it must not rely on
		// it.
		instance = this;
		initLocationClient();
		CacheManager.getInstance().init(this);

		// Read after CacheManager init, so the flag holds whatever that call left.
		if (CacheManager.firstRun) {
			traceHelper = CrashHandler.getInstance();
			traceHelper.init(this);
		}
	}

	private void initLocationClient() {
		locationClient = new LocationClient(getApplicationContext());
		//初始化百度地图sdk，否则无法使用
		try {
			// Initialisation errors from the map SDK are swallowed, so start-up continues without
			// maps.
			SDKInitializer.initialize(this);
		} catch (ExceptionInInitializerError e) {
		} catch (Resources.NotFoundException e) {
		}
	}


	public static TfApplication getInstance() {
		return instance;
	}

	public CacheManager getSharedState() {
		// Built on the first call as a new object, distinct from the one
		// CacheManager.getInstance() returned in onCreate.
		if (sharedState == null) {
			sharedState = new CacheManager();
		}
		return sharedState;
	}

	@Override
	public void onTerminate() {
        super.onTerminate();
    }

}
