/*
 * Startup screen that decides where the app goes first. onCreate registers a NavigationHandler in
 * CacheManager.startupListener and shows the splash image. It then either shows a blocking "cannot
 * use" dialog, or resets caches after an APK upgrade and asks the server for the newest APK and H5
 * versions. Both requests share responseListener and are told apart by request type: 1 for the
 * version check and 2 for login. Based on the version reply, the screen shows an update dialog,
 * downloads a new H5 package, or runs StartupAutoLoginTask after one second. saveLoginAndEnter
 * stores a login and opens the find-goods screen, and gotoLogin opens the login screen.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.FindGoodsActivity;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import tf56.tradedriver.net.RequestManager;
import tf56.tradedriver.net.Callback;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.ImageFileCache;
import tf56.tradedriver.storage.SharedPrefs;
import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.task.UpdateDownloadTask;
import tf56.tradedriver.helper.UpdateHelper;
import tf56.tradedriver.util.AppInfoUtil;
import tf56.tradedriver.util.AppUtil;
import tf56.tradedriver.util.DesUtil;
import tf56.tradedriver.util.Md5Util;
import tf56.tradedriver.util.NetworkUtil;

public class StartupActivity extends Activity {

	tf56.tradedriver.util.LoadingDialog loadingHelper = new tf56.tradedriver.util.LoadingDialog();
	private RequestManager httpClient = new RequestManager();
	private ImageView logoImage = null;
	private Toast toast;
	Dialog updateDialog = null;
	/**
	 * Distinct request types passed with each send: 1 marks the version check and 2 marks the
	 * login.
	 */
	int updateRequestType = 1;
	int loginRequestType = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 隐藏状态栏
		setContentView(R.layout.startup);
		logoImage = (ImageView) findViewById(R.id.logo_lay);
		// The handler is registered before any request starts, so messages sent during startup can
		// reach it; onDestroy clears it again.
		CacheManager.startupListener = new NavigationHandler();
		showSplashImage();
		// When isTrafficHigh is false, startup stops here: no version check or navigation runs,
		// and only the dialog's button remains.
		if (!AppUtil.isTrafficHigh()) {
			showCannotUseDialog();
			return;
		}
		// The upgrade check runs before checkVersion, so a reset H5 version is the one reported to
		// the server.
		checkAppVersionChange();
		checkVersion();
	}

	private void navigateAfterDelay(int delayMillis) {
		// The Handler binds to the calling thread's looper, so this must be called from a thread
		// that has one, such as the main thread.
		Handler handler = new Handler();
		handler.postDelayed(new StartupAutoLoginTask(this), delayMillis);
	}

	final void login(String mobileNumber, String password) {
		// Without a network the login request is skipped and the user goes straight to the login
		// screen.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast(getString(R.string.http_error));
			gotoLogin();
			return;
		}
		NameValuePair loginname = new BasicNameValuePair("loginname",
				mobileNumber);
		NameValuePair pwd = new BasicNameValuePair("password", password);
		NameValuePair dataSource = new BasicNameValuePair("datasource",
				"driverapp");
		NameValuePair cmd = new BasicNameValuePair("cmd", "party.login");
		NameValuePair imei = new BasicNameValuePair("imei", getImei());
		NameValuePair callback = new BasicNameValuePair("callback", "json");
		NameValuePair mac = new BasicNameValuePair("mac",
				AppUtil.getMacAddress(this));
		NameValuePair version = new BasicNameValuePair("version",
				getVersionForUpdate());
		loadingHelper.show(this, "正在登录中...");
		httpClient
				.setUrl("https://www.freight.example/tradeView/tradecs/get");
		httpClient.send(responseListener, loginRequestType, loginname, pwd,
				dataSource, cmd, imei, callback, mac, version);
	}

	private void checkVersion() {
		// When offline, the version check is skipped and navigation still goes ahead after one
		// second.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast(getString(R.string.http_error));
			navigateAfterDelay(1000);
			return;
		}
		NameValuePair apkVersion = new BasicNameValuePair("apkVersion",
				AppInfoUtil.getAppVersion(this));
		NameValuePair h5Version = new BasicNameValuePair("h5Version",
				getH5Version());
		NameValuePair apkName = new BasicNameValuePair("apkName",
				getString(R.string.update_apk_name));
		NameValuePair h5Name = new BasicNameValuePair("h5Name",
				getString(R.string.update_h5_name));
		NameValuePair cmd = new BasicNameValuePair("cmd", "getNewestVersion");
		NameValuePair callback = new BasicNameValuePair("callback", "json");

		httpClient
				.setUrl("http://www.freight.example/site/tpltradeandroidmobilecs/invoke.json");
		httpClient.send(responseListener, updateRequestType, apkVersion, h5Version, apkName, h5Name,
				cmd, callback);
	}

	private String getH5Version() {
		// Stored H5 version, 2.5.9 when none is saved; checkAppVersionChange resets it to that
		// same value after an APK change.
		return tf56.tradedriver.storage.SharedPrefs.getValue(
				"html5Version",
				"2.5.9");
	}

	private String getImei() {
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Activity.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	protected Callback responseListener = new StartupResponseCallback(this);

	private void handleVersionResponse(JSONObject response) {
		JSONObject result = tf56.tradedriver.util.JsonUtils.getJsonObject(response, "result");
		// A reply without a "result" object returns here without scheduling any navigation.
		if (result == null) {
			return;
		}
		String apkUpdate = tf56.tradedriver.util.JsonUtils.getString(result, "apkUpdate");
		String description = tf56.tradedriver.util.JsonUtils.getString(result, "description");
		String htPkUrl = tf56.tradedriver.util.JsonUtils.getString(result, "apkUrl");
		String h5Update = tf56.tradedriver.util.JsonUtils.getString(result, "h5Update");
		String htPkVersion = tf56.tradedriver.util.JsonUtils.getString(result, "h5Version");
		String formInfoUrl = tf56.tradedriver.util.JsonUtils.getString(result, "h5Url");
		String isforceupdate = tf56.tradedriver.util.JsonUtils.getString(result, "isforceupdate");
		
		
		if (TextUtils.isEmpty(description)) {
			description = this.getString(R.string.new_app_update);
		}
		
		// An APK update takes priority over an H5 update, and an empty APK URL stops here with
		// nothing further. For example, apkUpdate "update" with h5Update "update" shows only the
		// dialog.
		if ("update".equals(apkUpdate) ) {
			if (!TextUtils.isEmpty(htPkUrl)) {
				showUpdateDialog(description, htPkUrl, formInfoUrl,isforceupdate, description,
						h5Update, htPkVersion);
			}
		} else if ("update".equals(h5Update)) {
			// The new H5 version is stored under html5VersionTemp, which leaves html5Version
			// unchanged here; the package downloads into the just-emptied temp directory under the
			// h5_name file name.
			tf56.tradedriver.util.DirectoryCleaner.clean(
					AppDirs.getTempDownloadDir(), false);
			tf56.tradedriver.storage.SharedPrefs.putValue(
					"html5VersionTemp", htPkVersion);
			UpdateDownloadTask updateDownloadTask = new UpdateDownloadTask();
			updateDownloadTask.start(this, formInfoUrl,
					AppDirs.getTempDownloadDir()
							+ getString(R.string.h5_name), "h5");
		} else {
			navigateAfterDelay(1000);
		}
	}

	/**
	 * Builds a modal dialog that neither back nor an outside touch can dismiss; the download
	 * button gets detailUrl and the cancel button gets a retry listener.
	 */
	private void showUpdateDialog(String toolTip, final String detailUrl,
			final String h5Url,final String isforceupdate, final String newapktooltip,
			final String h5update, final String h5Version) {
		updateDialog = new Dialog(this, R.style.pauseDialog);
		updateDialog.setCanceledOnTouchOutside(false);
		updateDialog.setCancelable(false);
		View view = LayoutInflater.from(this).inflate(
				R.layout.version_update_tip, null);
		updateDialog.setContentView(view);

		TextView downloadTextView = (TextView) view
				.findViewById(R.id.tv_downld);
		TextView exitTextView = (TextView) view.findViewById(R.id.tv_cancel);
		TextView version_details = (TextView) view
				.findViewById(R.id.tv_details);
		version_details.setMovementMethod(ScrollingMovementMethod
				.getInstance());
		version_details.setText(toolTip);
		downloadTextView.setOnClickListener(new StartupUpdateClickListener(this,detailUrl));
		exitTextView.setOnClickListener(new StartupRetryClickListener(this));
		// 调整dialog背景大小
		Window dialogWindow = updateDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// For example, a 1080-pixel-wide display gives a 972-pixel dialog; the cast drops any
		// fraction.
		p.width = (int) (display.getWidth() * 0.9); // 设置dialog宽度为屏幕的90%
		dialogWindow.setAttributes(p);
		updateDialog.show();
	}

	final void gotoLogin() {
		// Passes the launching intent's messageType to the login screen, plus the four route
		// extras when it equals CacheManager.goodsMessageKey. It then finishes so that back does
		// not return here.
		Intent orignalIntent = getIntent();
		String messageType = orignalIntent.getStringExtra("messageType");

		Intent loginIntent = new Intent(this, LoginActivity.class);
		if (!TextUtils.isEmpty(messageType)) {
			loginIntent.putExtra("messageType", messageType);
			if (CacheManager.goodsMessageKey.equals(messageType)) {
				loginIntent.putExtra("fromprovince",
						orignalIntent.getStringExtra("fromprovince"));
				loginIntent.putExtra("fromcity",
						orignalIntent.getStringExtra("fromcity"));
				loginIntent.putExtra("toprovince",
						orignalIntent.getStringExtra("toprovince"));
				loginIntent.putExtra("tocity",
						orignalIntent.getStringExtra("tocity"));
			}
		}
		startActivity(loginIntent);
		finish();
	}

	public void saveLoginAndEnter(String name, String password,
			String operatorId, String partyId, String partyType,
			String orgnizationCode, String token) {

		// If any of these identity fields is empty, the method returns with nothing stored and no
		// screen opened; partyType and token are not checked.
		if (TextUtils.isEmpty(operatorId) || TextUtils.isEmpty(partyId)
				|| TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
			return;
		}

		// Each value is DES-encrypted and hex-encoded before it is stored. The password is kept
		// both encrypted and as an MD5 hash, and the user name is also stored as mobileNumber.
		SharedPrefs.putValue("operatorId",
				DesUtil.encryptToHex(operatorId, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.putValue("partyId",
				DesUtil.encryptToHex(partyId, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.putValue("userMd5Password", Md5Util.md5(password));
		SharedPrefs.putValue("partyType",
				DesUtil.encryptToHex(partyType, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.putValue("userName",
				DesUtil.encryptToHex(name, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.putValue("userPassword",
				DesUtil.encryptToHex(password, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.putValue("mobileNumber",
				DesUtil.encryptToHex(name, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.putValue("token",
				DesUtil.encryptToHex(token, "DES_KEY_PLACEHOLDER"));

		// Login time is stored as milliseconds since the epoch.
		tf56.tradedriver.storage.SharedPrefs.putValue(
				"loginTime", Long.valueOf(System
						.currentTimeMillis()));
		tf56.tradedriver.storage.SharedPrefs.putValue(
				"macAddress",
				AppUtil.getMacAddress(this));

		// The sync manager is created before use and synced, so the cookie store is current when
		// the login URL's cookie is read into CacheManager.sessionKey.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		CookieSyncManager.getInstance().sync();
		
		tf56.tradedriver.storage.CacheManager.sessionKey = cookieManager
				.getCookie("http://www.freight.example/tradeView/tradecs/get");

		Intent oldIntent = getIntent();
		String messageType = oldIntent.getStringExtra("messageType");
		Intent findGoodsIntent = new Intent(this, FindGoodsActivity.class);
		// When a messageType is present, the find-goods screen is reordered to the front instead
		// of stacked again. It receives the message type and, for goods messages, the route
		// extras.
		if (!TextUtils.isEmpty(messageType)) {
			if (tf56.tradedriver.storage.CacheManager.goodsMessageKey
					.equals(messageType)) {
				findGoodsIntent.putExtra("fromprovince",
						oldIntent.getStringExtra("fromprovince"));
				findGoodsIntent.putExtra("fromcity",
						oldIntent.getStringExtra("fromcity"));
				findGoodsIntent.putExtra("toprovince",
						oldIntent.getStringExtra("toprovince"));
				findGoodsIntent.putExtra("tocity",
						oldIntent.getStringExtra("tocity"));
			}
			findGoodsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			findGoodsIntent.putExtra("messageType", messageType);
		}
		startActivity(findGoodsIntent);
		finish();
	}

	private void showSplashImage() {
		String saveDir = AppDirs.getDownloadDir();
		// The stored splash file is shown from the download directory only if it exists there;
		// otherwise the default startup image is used.
		String fileName = SharedPrefs.getValue("splashImgUrl",
				null);
		if (!TextUtils.isEmpty(fileName)
				&& ImageFileCache.imageExists(saveDir, fileName)) {
			ImageFileCache.displayImage(logoImage, saveDir, fileName);
		} else {
			logoImage.setImageResource(R.drawable.pg_startup);
		}
	}

	public class NavigationHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Dispatch is on arg1, not what. Codes 5 and 6 both continue navigation after one
			// second, and 15 hands the downloaded H5 package path to UpdateHelper.downloadApk.
			switch (msg.arg1) {
			case 5:
				navigateAfterDelay(1000);
				break;
			case 6:
				navigateAfterDelay(1000);
				break;
			case 15:
				UpdateHelper.downloadApk(StartupActivity.this, AppDirs.getTempDownloadDir() + getString(R.string.h5_name), AppDirs.getNoMediaDir());
				break;
			}
		}
	}

	private void showCannotUseDialog() {
		updateDialog = new Dialog(this, R.style.pauseDialog);
		updateDialog.setCanceledOnTouchOutside(false);
		updateDialog.setCancelable(false);
		View view = LayoutInflater.from(this).inflate(
				R.layout.version_cue_window, null);
		updateDialog.setContentView(view);

		String toolTip = getString(R.string.can_not_use_app);

		TextView version_details = (TextView) view
				.findViewById(R.id.tv_details);
		TextView exitTextView = (TextView) view.findViewById(R.id.tv_enter);
		version_details.setMovementMethod(ScrollingMovementMethod
				.getInstance());
		version_details.setText(toolTip);
		exitTextView.setOnClickListener(new StartupExitClickListener(this));
		// 调整dialog背景大小
		Window dialogWindow = updateDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.width = (int) (display.getWidth() * 0.9); // 设置dialog宽度为屏幕的90%
		dialogWindow.setAttributes(p);
		updateDialog.show();
	}

	private void checkAppVersionChange() {
		String oldApkVersion = SharedPrefs.getValue("apkVersion",
				null);
		// A missing stored version also counts as a change, since equals(null) is false. For
		// example, a stored 3.1 with a current 3.2 clears the root directory and resets
		// html5Version.
		if (!AppInfoUtil.getAppVersion(this)
				.equals(oldApkVersion)) {// H5缓存清除
			tf56.tradedriver.util.DirectoryCleaner.clean(
					com.bradeno.baselib.config.AppDirs.getRootDir(),
					false);
			tf56.tradedriver.storage.SharedPrefs.putValue(
					"html5Version",
					"2.5.9");
		}
		// Stored every time, so the next launch compares against the current APK version.
		tf56.tradedriver.storage.SharedPrefs.putValue(
				"apkVersion",
				AppInfoUtil.getAppVersion(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Dropping the reference keeps the static field from holding this activity after it is
		// destroyed.
		CacheManager.startupListener = null;
		super.onDestroy();
	}

	final void createShortcut() {
		// Runs once: the flag defaults to true and is set to false after the broadcast.
		boolean needSet = tf56.tradedriver.storage.SharedPrefs.getValue(
				"createShoortCut", true);
		if (!needSet) {
			return;
		}
		// Asks the launcher to add a home-screen shortcut that opens StartupActivity; setting
		// duplicate to false asks it not to add a second copy.
		Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		intent.putExtra("duplicate", false);
		Intent shortCutIntent = new Intent(Intent.ACTION_MAIN);
		shortCutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortCutIntent.setComponent(new ComponentName(this.getPackageName(),
				"tf56.tradedriver.ui.StartupActivity"));
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortCutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(this, R.drawable.icon));

		sendBroadcast(intent);
		SharedPrefs.putValue("createShoortCut", false);

	}

	private String getVersionForUpdate() {
		String version = tf56.tradedriver.storage.SharedPrefs
				.getValue(
						"html5Version",
						"2.5.9");
		// Falls back to the APK version only when an empty string was stored, since the default
		// already covers a missing key.
		if (TextUtils.isEmpty(version)) {
			version = getApkVersion();
		}
		return version;
	}

	private String getApkVersion() {
		return AppInfoUtil.getAppVersion(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 1 finishes this activity when the started activity returns, whatever the
		// result code.
		case 1:
			this.finish();
			break;
		default:

			break;
		}
	}

	private void showToast(String message) {
		// Reuses one Toast, so a new message replaces the one showing instead of queueing behind
		// it.
		if (toast == null) {
			toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}
}
