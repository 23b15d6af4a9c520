/*
 * Serves as the app's Application object: it keeps itself in a static field for getInstance. On
 * creation it runs the start-up sequence only when the process name read from /proc matches the
 * package name or cannot be read. That sequence sets up logging, crash reporting, preferences,
 * cache folders, networking, image loading, tracking, trade and map modules, the party client and
 * push, and posts a deferred task to the main thread five seconds later. Other code later reads
 * the state it keeps: cache paths, the trade helper, the last location, the proof being edited and
 * a call record.
 */
package com.bradeno.tradedriver.base.application;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.business.api.PushManager;
import com.mato.sdk.proxy.Proxy;
import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.addresslib.AddressLibInitializer;
import com.bradeno.authlib.AuthRight;
import com.bradeno.baselib.global.GlobalConfig;
import com.bradeno.baselib.global.GlobalInitializer;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.baselib.safe.SafeClientHelper;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.UtilHelper;
import com.bradeno.imageloader.main.LoaderConfig;
import com.bradeno.imageloader.main.LoaderConfigBuilder;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.map.core.MapInitializer;
import com.bradeno.networklib.http.OkRequestHelper;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.share.utils.ShareUtil;
import com.bradeno.square.core.SquareInitializer;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.common.listener.DataCallback;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.manager.AppInitHelper;
import com.bradeno.tradedriver.common.helper.TradeDriverHelper;
import com.bradeno.tradedriver.common.bridge.TrackSetup;
import com.bradeno.tradedriver.common.service.PushMessageHandler;
import com.bradeno.tradedriver.trade.model.entity.CallRecord;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import tf56.tradedriver.test.R;

import bradeno.com.database.CacheManager;

public class TfApplication extends Application {
	
    /**
     * Set at the start of onCreate in every process, so getInstance returns null only before
     * onCreate has run.
     */
    private static TfApplication instance;
    /**
     * These four paths stay empty in processes other than the main one; only createCacheDirs fills
     * them.
     */
    public String pictureCacheDir = "";
    public String audioCacheDir = "";
    public String videoCacheDir = "";
    public String downloadDir = "";
    /**
     * Created in initTradeModules, so it stays null outside the main process.
     */
    public TradeDriverHelper tradeHelper;

    /**
     * startTime is set in attachBaseContext and endTime at the end of main-process start-up, so
     * their gap covers MultiDex install plus all initialisation.
     */
    public long startTime;
    public long endTime;

    private UtilHelper utilHelper;
    /**
     * Created during main-process start-up; getCallRecord creates one on demand when it is still
     * null.
     */
    private CallRecord callRecord;

    public boolean initialized = false;

    /**
     * Set by DelayedInitRunnable once the deferred start-up work is done; the listener is told then.
     */
    public boolean isDataSynced = false;

    /**
     * The electronic proof being edited, kept while its screens hand it on; null when none.
     */
    private Object proofInfo;
    
    /**
     * Null until setLocation is called; nothing here refreshes it.
     */
    private BDLocation location;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.setDebugMode(false);
        LogUtil.e("TfApplication", "onCreate start");
        // Assigned before the process check because createCacheDirs reads instance for its
        // internal-storage fallback.
        instance = this;
        // 获取当前包名
        String packageName = this.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        LogUtil.e("processName", processName);
        // 仅在主进程中初始化
        if (processName == null || processName.equals(packageName)) {
            LogUtil.e("CDN", "CDN start");
            Proxy.start(this);
            // Crash reporting starts its upload threads; the setting -Dtradedriver.bugly=false turns it off.
            if (!"false".equals(System.getProperty("tradedriver.bugly"))) {
                // Reached for any property value other than the exact string false, including when
                // the property is unset.
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            }
            LogUtil.e("CDN", "CDN over");

            GlobalConfig.setDebug(false);
            PushManager.getInstance().setDebug(false);
            GlobalInitializer.init(this);
            GlobalInitializer.initConfig(this);
            GlobalInitializer.setup();
            //缓存路徑初始化
            createCacheDirs();
            //初始化SharedPrefs
            SharedPrefs.open(this);

            //分享组件设置
            ShareUtil.init(ShareUtil.Product.TRADEDRIVER, false);
            //初始化网络框架
            OkRequestHelper.initRequestHelper(this);
            OKHttpClientUtil.init(getApplicationContext(), true, false);
            HttpClient.getInstance().init(getApplicationContext(), true, 15000, 15000, false, AppUtil.Role.DRIVER);
            // Placeholder and error images share the same default drawable, and two separately
            // named disk caches are configured.
            LoaderConfig config = LoaderConfigBuilder.newBuilder().setDiskCacheName("driverDefault")
                    .setSmallDiskCacheName("driverSmall").setPlaceholderDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.default_image))
                    .setErrorDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.default_image)).build();

            ImageLoader.getInstance().init(getApplicationContext(), config);

            CacheManager.getInstance().init(this);
            // 事件跟踪
            TrackSetup.initTracking(this);
            AddressLibInitializer.init(this);
            initTradeModules();
            // Runs after SharedPrefs.open above, because it writes through
            // SharedPrefs.putAll.
            LogUtil.e("SaveSP", "SaveSP-start");
            //保存SP
            saveDeviceInfo();
            LogUtil.e("SaveSP", "SaveSP-end");
            // The last argument is the same source code string that saveDeviceInfo stores under
            // sourceCode.
            StatisticsApi.init(ApiUrls.STATISTICS_URL, ApiUrls.STATISTICS_UPLOAD_URL, "0101010101");

            TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, this);
            // The register page's user agreement (the library's UserProtocolActivity loads it).
            com.bradeno.pratylibrary.config.AppConfig.channel = com.bradeno.tradedriver.common.config.AppConfig.burryPointBaseUrl
                    + "h5/view/p_userprotocol.html?type=1&vCode=20170316&title=运达服务协议";

            TFPartyClient.getInstance().configure(TFPartyClient.Product.TRADEDRIVER, false);

            //初始化圈子
            SquareInitializer.init("driver");
            AuthRight.initConfig(this, false, true);
            //延迟初始化
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedInitRunnable(this),
                    5000);


            LogUtil.e("TFPush", "TFPush start");
            PushManager.getInstance().init(this);
            PushManager.getInstance().setCallback(new PushMessageHandler(this));
            LogUtil.e("TFPush", "TFPush over");
            // Other processes never reach this line and get their record from getCallRecord
            // instead.
            callRecord = new CallRecord();

            // Must stay after SharedPrefs.open, since initSafeClient writes through
            // SharedPrefs.putString.
            initSafeClient();
            endTime = System.currentTimeMillis();

            // Milliseconds are divided by 1000f, so a 1850 ms start logs 1.85.
            LogUtil.e("launchTime consumed", ((endTime - startTime) / 1000f) + "秒");
        }

        // Logged in every process, including those that skipped start-up.
        LogUtil.e("TfApplication", "onCreate end");
    }
    
    /**
     * Writes an empty SAFE_CLIENT_DFP entry before SafeClientHelper.init, replacing any value kept
     * from an earlier run.
     */
    private void initSafeClient() {
    	SharedPrefs.putString("SAFE_CLIENT_DFP", "");
    	SafeClientHelper.init(getApplicationContext());
    }


    /**
     * 保存信息
     */
    private void saveDeviceInfo() {
        // Collects device and app details and stores them in SharedPrefs with a single putAll
        // call.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("PHONE_NETWORK_TYPE", AppUtil.getNetworkType(this));
        map.put("macAddress", AppUtil.getMacAddress(this));
        //直接获取配置的值
        map.put("APP_CHANNEL", AppUtil.getAppMetaData(this, "UMENG_CHANNEL"));
        map.put("IP_ADDRESS", AppUtil.getIpAddress(this));
        map.put("PHONE_TYPE", (AppUtil.isPad(this) ? "pad" : "phone"));
        // Matches the AppUtil.Role.DRIVER role given to HttpClient during start-up.
        map.put("ROLE", "driver");
        map.put("apkVersion", AppUtil.getApkVerion(this));
        map.put("uuid", AppUtil.getPhoneIMEI(this));
        map.put("sourceCode", "0101010101");
        SharedPrefs.putAll(map);
    }

    /**
     * 初始化交易模块
     */
    private void initTradeModules() {
        //初始化地图模块
        MapInitializer.init(this);
        //交易服务
        tradeHelper = new TradeDriverHelper(this);
        //初始化交易
        AppInitHelper.init(this);
    }


    /**
     * 创建缓存文件夹
     */
    private void createCacheDirs() {
        // With external storage mounted the folders go under its root; for example, root /sdcard
        // gives /sdcard//tf56//PictureCache//. Otherwise they go under this app's internal files
        // directory.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))// 判断SD卡是否存在
        {
            pictureCacheDir = Environment.getExternalStorageDirectory().getPath()
                    + "//tf56//PictureCache//";
            audioCacheDir = Environment.getExternalStorageDirectory().getPath()
                    + "//tf56//AudioCache//";
            videoCacheDir = Environment.getExternalStorageDirectory().getPath()
                    + "//tf56//VideoCache//";
            downloadDir = Environment.getExternalStorageDirectory().getPath()
                    + "//tf56//download//";
        } else {
            // Relies on instance having been set in onCreate; called earlier, this would throw a
            // NullPointerException.
            pictureCacheDir = instance.getFilesDir().getPath()
                    + "//tf56//PictureCache//";
            audioCacheDir = instance.getFilesDir().getPath()
                    + "//tf56//AudioCache//";
            videoCacheDir = instance.getFilesDir().getPath()
                    + "//tf56//VideoCache//";
            downloadDir = instance.getFilesDir().getPath()
                    + "//tf56//download//";
        }

        // Each folder is created only when missing; mkdirs results are ignored, so the path field
        // is set even if creation fails.
        File pictureDir = new File(pictureCacheDir);
        if (!pictureDir.exists()) {
            pictureDir.mkdirs();
        }

        File audioDir = new File(audioCacheDir);
        if (!audioDir.exists()) {
            audioDir.mkdirs();
        }

        File videoDir = new File(videoCacheDir);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }

        File dowonloadDir = new File(downloadDir);
        if (!dowonloadDir.exists()) {
            dowonloadDir.mkdirs();
        }
    }

    /**
     * Returns null before onCreate has run in the current process.
     */
    public static TfApplication getInstance() {
        return instance;
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process name followed by NUL bytes, with no newline, so readLine
            // returns the name plus trailing NULs.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim drops every leading or trailing character up to U+0020, which removes the
                // NUL padding; for example, "com.app\0\0" becomes "com.app".
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public void setLocation(BDLocation location) {
        this.location = location;
    }

    public BDLocation getLocation() {
        return location;
    }

    /**
     * Package-private and not checked for null here; setListener replaces any earlier listener.
     */
    DataCallback listener;

    public void setListener(DataCallback listener) {
        this.listener = listener;
    }

    public void setProofInfo(Object proofInfo) {
        this.proofInfo = proofInfo;
    }

    /**
     * The cast is unchecked here; a caller asking for the wrong type gets a ClassCastException
     * where it assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T> T getProofInfo() {
        return (T) proofInfo;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    /**
     * Each call builds a new Handler on the main Looper, and the runnable always runs later, even
     * when posted from the main thread.
     */
    public static void postToMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Lazily creates the record when onCreate did not, as in non-main processes.
     */
    public CallRecord getCallRecord() {
        if (callRecord == null) {
            callRecord = new CallRecord();
        }
        return callRecord;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Taken before MultiDex.install, so the logged launch time includes the install.
        startTime=System.currentTimeMillis();
        // Runs before onCreate so that classes from secondary dex files can load during start-up
        // on devices without native multidex.
        MultiDex.install(this);
    }

}
