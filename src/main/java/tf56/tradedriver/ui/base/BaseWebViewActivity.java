/*
 * Hosts a WebView page and registers the activity itself as the JavaScript interface "tf56", so
 * page scripts call its public methods directly. Those calls arrive on the WebView's bridge
 * thread, not the UI thread. Most of them either read or write SharedPrefs, storing identity
 * fields as DES hex, or post a Runnable to mHandler so that screen switches, dialogs and script
 * evaluation run on the UI thread. Results go back to the page through doMethon and doMethonNow,
 * and through onActivityResult, which maps each launched screen's request code to a JavaScript
 * callback. setWebView must run before any method that touches webView, and initTitleBar must run
 * before the title bar methods.
 */
package tf56.tradedriver.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.jivesoftware.smack.packet.Presence;
import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.helper.GpsServiceHelper;
import tf56.tradedriver.helper.VoiceRecognizerHelper;
import tf56.tradedriver.helper.XmppServiceHelper;
import tf56.tradedriver.model.Region;
import tf56.tradedriver.model.ShipmentDetail;
import tf56.tradedriver.net.HttpUtil;
import tf56.tradedriver.net.RequestManager;
import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.service.GPSService;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.common.ImageCache;
import tf56.tradedriver.storage.SharedPrefs;
import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.task.JsonRequestTask;
import tf56.tradedriver.task.PermissionRequestTask;
import tf56.tradedriver.task.UpdateDownloadTask;
import tf56.tradedriver.task.UploadQueue;
import tf56.tradedriver.ui.PhotoActivity;
import com.bradeno.tradedriver.trade.ui.SelectGoodsTypeOrLengthActivity;
import tf56.tradedriver.util.AppInfoUtil;
import tf56.tradedriver.util.AppUtil;
import tf56.tradedriver.util.BitmapUtil;
import tf56.tradedriver.util.CookieUtil;
import tf56.tradedriver.util.DesUtil;
import tf56.tradedriver.util.DesUtil2;
import tf56.tradedriver.util.DirectoryCleaner;
import tf56.tradedriver.util.FileUtils2;
import tf56.tradedriver.util.JsonUtils;
import tf56.tradedriver.util.LoadingDialog;
import tf56.tradedriver.util.Md5Util;
import tf56.tradedriver.util.NetworkUtil;
import tf56.tradedriver.util.TradeDriverHelper;
import com.bradeno.zxing.encoding.QrCodeEncoder;

/**
 * WebView基础界面，自身作为名为tf56的JS接口暴露给网页
 */
public class BaseWebViewActivity extends BaseActivity {

	/**
	 * Stays null until setWebView runs. onDestroy and a few bridge methods check for null, while
	 * others use it directly.
	 */
	public WebView webView;
	private LinearLayout layWebview = null;
	/**
	 * Handed to the page by getWebAppFlag.
	 */
	private static final String APP_FLAG = "webApp";// 交换数据标签
	private static final int CHECK_UPDATE = 1; // 检查更新包
	static final int ABOUT_CHECK_UPDATE = 2; // 检查更新包
	/**
	 * Request code for SelectGoodsTypeOrLengthActivity. onActivityResult answers a result code of
	 * 1 by calling closeGoodsTypeOrLength on the page.
	 */
	private static final int SELECT_GOODS_TYPE_LENGTH = 100;
	/**
	 * On a result code of 1, onActivityResult passes the returned "phone" extra to the page's
	 * phone_val.
	 */
	private static final int SELECT_PHONE_CONTACT = 101;
	/**
	 * When the result code is 2 and CacheManager.userToken is set, onActivityResult opens
	 * goTradeDetail with that token.
	 */
	static final int REDIRCT_GOODS_LIST = 103;
	/**
	 * A successful scan result is passed to the JavaScript function whose name is held in the
	 * doMethon field.
	 */
	static final int SCAN_IMAGE = 102;
	private static final String SAVE_DIR = AppDirs.getTmpDir();// 缓存图片的文件目录
	/**
	 * Created during field initialisation on the thread that builds the activity, which is the
	 * main thread, so every posted task runs on the UI thread.
	 */
	private Handler mHandler = new Handler();// 获取UI线程的Handler
	protected VoiceRecognizerHelper voiceApi = null;
	/**
	 * Also sends the update check from checkUpdateVersion.
	 */
	public RequestManager asyncTaskManager = new RequestManager();// 异步管理
	public LoadingDialog processDlgAction = new LoadingDialog();// 加载框
	/**
	 * setOpenFlag sets this together with index.
	 */
	public String openFlag = "close";// 用于确定跳转方向标识
	public String index = "1";// 首页跳转模块索引标识
	public String infoFlag = "close";// 资讯跳转标识
	private static final String URL = "http://www.freight.example"; // 主站地址
	private static final String action = "install_receiver";// 广播接收action
	/**
	 * Holds the name of the JavaScript function that receives a scanned code in onActivityResult.
	 * It is a separate field from the doMethon method, despite sharing its name.
	 */
	String doMethon;// 用于更新JS回调方法
	/**
	 * checkUpdatedDialog replaces this with a new non-cancelable dialog on every call.
	 */
	Dialog dialog = null; // 检查更新的dialog
	/**
	 * onActivityResult reopens payment with this id only when a "success" pay result arrives and
	 * the field is non-null.
	 */
	String orderId = null;
	private static final String CONTENT = "这个手机配货软件感觉还不错，上面货很多，你装一个试试看。下载网址：http://www.freight.example/d";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// voiceHandler is assigned by a field initializer, which runs before onCreate, so the
		// helper always receives a non-null handler here.
		voiceApi = new VoiceRecognizerHelper(voiceHandler);
		layWebview = (LinearLayout) findViewById(R.id.lay_webview);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the WebView from its container before destroying it. Child views are removed
		// first, then destroy releases the WebView.
		if (layWebview != null) {
			webView.clearCache(true);
			layWebview.removeView(webView);
		}
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
		}
	}

	// ///////////////////////WebView////////////////////////////////////

	public void setWebView(String url) {
		// The content view must already contain R.id.webview, because initWebView dereferences the
		// result without a check.
		webView = (WebView) findViewById(R.id.webview);

		initWebView(url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(String url) {
		// Enables JavaScript, file access, zoom, a private database directory, DOM storage and
		// geolocation for the page.
		webView.requestFocus();
		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		// LOAD_NO_CACHE makes every page load go to the network instead of the WebView cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDatabaseEnabled(true);
		String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(dir);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);

		webView.setWebViewClient(new PageClient(this));
		webView.setWebChromeClient(new BaseChromeClient(this));
		webView.setOnKeyListener(new BackKeyListener(this));

		// Cookies are copied before loadUrl so that the first page request already carries the
		// HTTP client's session.
		setCookie("http://www.freight.example/tradeView/tradecs/get");
		webView.loadUrl(url);
		webView.addJavascriptInterface(this, "tf56");
	}

	@SuppressWarnings("deprecation")
	private void setCookie(String url) {
		DefaultHttpClient hc = HttpUtil.getDefaultClient();
		if (hc != null && hc.getCookieStore() != null) {
			List<Cookie> cookies = hc.getCookieStore().getCookies();
			if (cookies != null && !cookies.isEmpty()) {
				// CookieSyncManager.createInstance must come before the getInstance call below.
				// updateUserInfoData also relies on this instance existing.
				CookieSyncManager.createInstance(this);// 同步cookie
				CookieManager cookieManager = CookieManager.getInstance();
				if (cookieManager != null) {
					cookieManager.setAcceptCookie(true);
					for (Cookie cookie : cookies) {
						if (cookie != null) {
							cookieManager.setCookie(url,
									cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain());
							CookieSyncManager.getInstance().sync();
						}
					}

					// getCookie returns every cookie for the URL joined as "a=1; b=2", so
					// sessionKey holds the whole cookie string, not a single id.
					String sessionId = cookieManager.getCookie("http://www.freight.example/tradeView/tradecs/get");
					CacheManager.sessionKey = sessionId;
				}
			}
		}
	}

	// ////////////////////////WebView////////////////////

	// //////////////////////////标题栏控制方法////////////////////////////

	/**
	 * 根据ID获取元素
	 */
	protected void initTitleBar() {
		// These title bar fields come from the parent class. The show and hide methods below
		// dereference them, so this must run first.
		llTitlebar = (LinearLayout) findViewById(R.id.ll_titlebar);
		btnBack = (Button) findViewById(R.id.btn_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		btnGo = (Button) findViewById(R.id.button_go);
	}

	/**
	 * 显示标题栏
	 */
	public void showTitleBar() {
		llTitlebar.setVisibility(android.view.View.VISIBLE);
	}

	/**
	 * 隐藏标题栏
	 */
	public void hideTitleBar() {
		llTitlebar.setVisibility(android.view.View.GONE);
	}

	/**
	 * 隐藏返回按钮
	 */
	public void hideBackBtn() {
		btnBack.setVisibility(android.view.View.GONE);
	}

	/**
	 * 显示返回按钮
	 */
	public void showBackBtn() {
		btnBack.setVisibility(android.view.View.VISIBLE);
	}

	/**
	 * 设置标题文本
	 * 
	 * @param text
	 */
	public void setTitleText(String text) {
		tvTitle.setText(text);
	}

	// ////////////////////////////////////////////////////////////////////////////////
	/**
	 * 用户登陆数据保存到本地
	 * 
	 * @param userName
	 * @param userPassword
	 * @param operId
	 * @param partyId
	 * @param partyType
	 * @param mobileNumber
	 * @param token
	 */
	public void setUserInfoData(String userName, String userPassword, String operId, String partyId, String partyType,
			String mobileNumber, String token) {
		// Returns without saving anything when operId, partyId, userName or userPassword is empty.
		// partyType, mobileNumber and token are stored even when empty.
		if (TextUtils.isEmpty(operId) || TextUtils.isEmpty(partyId) || TextUtils.isEmpty(userName)
				|| TextUtils.isEmpty(userPassword))
			return;

		SharedPrefs.put("operatorId", DesUtil.encryptToHex(operId, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.put("partyId", DesUtil.encryptToHex(partyId, "DES_KEY_PLACEHOLDER"));
		// The password is kept in two forms. The MD5 form is sent as the XMPP password by
		// startXmppService, and the DES hex form is stored separately.
		SharedPrefs.put("userMd5Password", Md5Util.md5((userPassword)));
		SharedPrefs.put("partyType", DesUtil.encryptToHex(partyType, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.put("userName", DesUtil.encryptToHex(userName, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.put("userPassword", DesUtil.encryptToHex(userPassword, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.put("mobileNumber", DesUtil.encryptToHex(mobileNumber, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.put("token", DesUtil.encryptToHex(token, "DES_KEY_PLACEHOLDER"));
		// Login time is stored in epoch milliseconds.
		SharedPrefs.put("loginTime", System.currentTimeMillis());// 登录时间
		SharedPrefs.put("macAddress", AppUtil.getMacAddress(this));
		getPermissionRequest();// 请求权限
		// Posted so that RouteMessageRunnable runs on the UI thread rather than on the JavaScript
		// bridge thread that called this method.
		mHandler.post(new RouteMessageRunnable(this));
	}

	/***
	 * 保存用户密码
	 * 
	 * @param userPassword
	 */
	public void setUserPassword(String userPassword) {
		// Updates both password forms so that they stay in step with each other.
		SharedPrefs.put("userPassword", DesUtil.encryptToHex(userPassword, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.put("userMd5Password", Md5Util.md5(userPassword));
	}

	/**
	 * 更新登陆数据信息
	 * 
	 * @param userName
	 * @param userPassword
	 * @param operId
	 * @param partyId
	 * @param partyType
	 * @param mobileNumber
	 * @param token
	 */
	public void updateUserInfoData(String userName, String userPassword, String operId, String partyId, String partyType,
			String mobileNumber, String token) {
		// Stricter than setUserInfoData: mobileNumber must also be non-empty. Further down, the
		// same argument is compared against "delivedGoodsSource" and "me" to choose which screen
		// to open.
		if (TextUtils.isEmpty(operId) || TextUtils.isEmpty(partyId) || TextUtils.isEmpty(userName)
				|| TextUtils.isEmpty(userPassword) || TextUtils.isEmpty(mobileNumber))
			return;

		SharedPrefs.put("operatorId", DesUtil.encryptToHex(operId, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.put("partyId", DesUtil.encryptToHex(partyId, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.put("userMd5Password", Md5Util.md5((userPassword)));
		SharedPrefs.put("partyType", DesUtil.encryptToHex(partyType, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.put("userName", DesUtil.encryptToHex(userName, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.put("userPassword", DesUtil.encryptToHex(userPassword, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.put("mobileNumber", DesUtil.encryptToHex(userName, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.put("token", DesUtil.encryptToHex(token, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.put("loginTime", System.currentTimeMillis());// 登录时间
		SharedPrefs.put("macAddress", AppUtil.getMacAddress(this));

		// Unlike setCookie, this reads the session cookie back without first copying cookies from
		// the HTTP client. CookieSyncManager.getInstance needs a prior createInstance call, as
		// done in setCookie.
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		CookieSyncManager.getInstance().sync();
		String sessionId = cookieManager.getCookie("http://www.freight.example/tradeView/tradecs/get");
		CacheManager.sessionKey = sessionId;
		getPermissionRequest();// 请求权限
		// For example, "me" posts OpenMeAfterUpdateTask. Any other value opens no screen once the
		// data is saved.
		if ("delivedGoodsSource".equals(mobileNumber)) {
			mHandler.post(new OpenGoodsSourceAfterUpdateTask(BaseWebViewActivity.this));
		} else if ("me".equals(mobileNumber)) {
			mHandler.post(new OpenMeAfterUpdateTask(BaseWebViewActivity.this));
		}
	}

	/***
	 * 跳转用户资料认证界面
	 */
	public void redirtUserRealAuth() {
		mHandler.post(new OpenMeUpdatedTask(BaseWebViewActivity.this));
	}

	/**
	 * 模拟后退按钮事件：upWard=true 时，webView能回退则回退，否则加载errorUrl
	 * 
	 * @param webView
	 * @param upWard
	 * @param errorUrl
	 */
	public void backClick(WebView webView, boolean upWard, String errorUrl) {
		// Nothing happens when upWard is false. When it is true and there is no history, errorUrl
		// is loaded instead.
		if (upWard) {
			if (webView.canGoBack()) {
				webView.goBack();// 返回前一个页面
			} else {
				webView.loadUrl(errorUrl);
			}
		}
	}

	/**
	 * Overload taking no arguments: it just closes this activity.
	 */
	public void backClick() {
		finish();
	}

	/**
	 * 返回交易标识
	 * 
	 * @return
	 */
	public String getWebAppFlag() {
		return APP_FLAG;
	}

	/**
	 * 获取版本号
	 */
	public String getApkVersion() {
		return AppInfoUtil.getVersionName(BaseWebViewActivity.this);
	}

	/**
	 * 获取H5版本号
	 */
	public String getH5Version() {
		// The "2.5.9" default covers a missing key, so the APK version is returned only when the
		// stored value is itself an empty string.
		String h5Version = SharedPrefs.get("html5Version", "2.5.9");
		if (TextUtils.isEmpty(h5Version)) {
			return getApkVersion();
		} else {
			return h5Version;
		}
	}

	/**
	 * 开启GPS定位
	 */
	public void openGpsLocation() {
		// Both ids come from TradeDriverHelper, so they reflect the values stored at login.
		GpsServiceHelper.startLocationAlarm(BaseWebViewActivity.this, getPartyId(), TradeDriverHelper.getOperatorId());
	}

	/**
	 * APP上传GPS定位
	 */
	public void uploadGps() {
		// Starts GPSService with the "uploadLocation" action plus the party and operator ids,
		// asking for one upload rather than a schedule.
		Intent intent = new Intent(BaseWebViewActivity.this, GPSService.class);
		intent.putExtra("partyid", getPartyId());
		intent.putExtra("operatorid", getOperId());
		intent.putExtra("action", GPSService.GpsAction.uploadLocation.toString());
		startService(intent);
	}

	/**
	 * 关闭GPS定位
	 */
	public void closeGpsLocation() {
		GpsServiceHelper.stopGpsService(BaseWebViewActivity.this);
		// The gpsFlag preference is cleared together with stopping the service.
		SharedPrefs.put("gpsFlag", false);
	}

	/**
	 * 设置GPS上传时间间隔，解析失败时为60
	 */
	public void setUploadGPSInterval(String intervalTime) {
		// For example, "30" gives 30, while "abc", "" or null fall back to 60. Negative or zero
		// values parse and are passed on unchanged.
		int interval = 60;
		try {
			interval = Integer.parseInt(intervalTime);
		} catch (Exception e) {
		}
		GpsServiceHelper.setUpdateFrequency(interval);
	}

	/**
	 * 启动xmpp连接
	 */
	public void startXmppService() {
		// Uses the stored MD5 password as the XMPP password. Before any login this is "".
		XmppServiceHelper.startXmppService(BaseWebViewActivity.this, TradeDriverHelper.getOperatorId(), SharedPrefs.get(
				"userMd5Password", ""));
	}

	/**
	 * 停止XMPP服务
	 */
	public void stopXmppService() {
		XmppServiceHelper.stopXmppService(BaseWebViewActivity.this);
	}

	/**
	 * 取partyId
	 */
	public String getPartyId() {
		return TradeDriverHelper.getPartyId();
	}

	/**
	 * 取partyType
	 */
	public String getPartyType() {
		return TradeDriverHelper.getPartyType();
	}

	/**
	 * 取用户名
	 */
	public String getUserName() {
		return TradeDriverHelper.getUserName();
	}

	/**
	 * 取用户密码
	 */
	public String getUserPassword() {
		return TradeDriverHelper.getUserPassword();
	}

	/**
	 * 取操作员ID
	 */
	public String getOperId() {
		return TradeDriverHelper.getOperatorId();
	}

	/**
	 * 取token
	 */
	public String getToken() {
		return TradeDriverHelper.getToken();
	}

	/**
	 * 取MD5密码
	 */
	public String getMd5Password() {
		return SharedPrefs.get("userMd5Password", "");
	}

	/**
	 * 设置partyType
	 */
	public void setPartyType(String partyType) {
		SharedPrefs.put("partyType", DesUtil.encryptToHex(partyType, "DES_KEY_PLACEHOLDER"));
	}

	/**
	 * 取当前定位的详细位置
	 */
	public String getGpsLocationAddress() {
		return SharedPrefs.get("gpsLocationAddress", null);
	}

	/**
	 * 取用户名实名认证的名字
	 */
	public String getRealName() {
		return SharedPrefs.get("realname", null);
	}

	/**
	 * 获取用户登陆的电话号码
	 */
	public String getMobilenumber() {
		return TradeDriverHelper.getMobileNumber();
	}

	Dialog callDialog = null;

	/**
	 * 调取手机拨号界面，两个号码以逗号分隔时弹出选择框
	 */
	public void callPhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			return;
		}
		// The chooser dialog is shown only when splitting gives exactly two parts. For example,
		// "111,222" opens the chooser. Both "111" and "111,222,333" dismiss any earlier chooser
		// and pass the whole original string to the dialer.
		String[] phones = phone.split(",");
		if (phones.length == 2) {
			showDialog(phones[0], phones[1]);
		} else {
			if (callDialog != null) {
				callDialog.dismiss();
			}
			TradeDriverHelper.callPhone(BaseWebViewActivity.this, phone);
		}
	}

	/**
	 * 调取拨号界面 callPhone(String phone,String goodId);第二个参数为货源ID
	 */
	public void callPhone(String phone, String goodId) {
		if (TextUtils.isEmpty(phone)) {
			return;
		}
		String[] phones = phone.split(",");
		// Same split rule as the overload above, but the number is dialled through callAndNotify
		// together with the goods id.
		if (phones.length == 2) {
			showDialog(phones[0], phones[1], goodId);
		} else {
			if (callDialog != null) {
				callDialog.dismiss();
			}

			TradeDriverHelper.callAndNotify(BaseWebViewActivity.this, phone, goodId);
		}
	}

	private void showDialog(String phone1, String phone2) {
		// Each call builds a new Dialog and overwrites callDialog, so only the latest chooser can
		// be dismissed through that field.
		LayoutInflater inflater = LayoutInflater.from(BaseWebViewActivity.this);
		View v = inflater.inflate(R.layout.call_phone, null);
		callDialog = new Dialog(BaseWebViewActivity.this, R.style.pauseDialog);
		callDialog.setContentView(v);
		TextView tvPhone = (TextView) v.findViewById(R.id.tv_phone);
		TextView tvNumber = (TextView) v.findViewById(R.id.tv_number);
		View phoneView = v.findViewById(R.id.ll_phone);
		View numberView = v.findViewById(R.id.ll_number);
		View cancelView = v.findViewById(R.id.ll_cancel);
		tvPhone.setText(phone1);
		tvNumber.setText(phone2);
		callDialog.show();
		// 设置拨号事件
		phoneView.setOnClickListener(new CallPhoneClickListener(this, phone1));
		numberView.setOnClickListener(new CallPhoneClickListener2(this, phone2));
		cancelView.setOnClickListener(new DismissCallDialogListener(this));
	}

	private void showDialog(String phone1, String phone2, String goodId) {
		LayoutInflater inflater = LayoutInflater.from(BaseWebViewActivity.this);
		View v = inflater.inflate(R.layout.call_phone, null);
		callDialog = new Dialog(BaseWebViewActivity.this, R.style.pauseDialog);
		callDialog.setContentView(v);
		TextView tvPhone = (TextView) v.findViewById(R.id.tv_phone);
		TextView tvNumber = (TextView) v.findViewById(R.id.tv_number);
		View phoneView = v.findViewById(R.id.ll_phone);
		View numberView = v.findViewById(R.id.ll_number);
		View cancelView = v.findViewById(R.id.ll_cancel);
		tvPhone.setText(phone1);
		tvNumber.setText(phone2);
		callDialog.show();
		// 设置拨号事件
		phoneView.setOnClickListener(new CallPhoneWithNameListener(this, phone1, goodId));
		numberView.setOnClickListener(new CallPhoneWithTitleListener(this, phone2, goodId));
		cancelView.setOnClickListener(new DismissDialogListener2(this));
	}

	/**
	 * 取OS版本 +机型
	 */
	public String getPhoneInfo() {
		// Joins the two values with a hyphen, as in osVersion-model.
		return AppUtil.getOsVersion() + "-" + AppUtil.getDeviceModel();
	}

	/**
	 * 取MAC
	 */
	public String getPhoneMac() {
		// Prefers the MAC address saved at login. Otherwise it reads the address live without
		// saving it.
		String macAddress = SharedPrefs.get("macAddress", null);
		if (TextUtils.isEmpty(macAddress)) {
			return AppUtil.getMacAddress(BaseWebViewActivity.this);
		} else {
			return macAddress;
		}
	}

	/**
	 * 取得手机或者平板的方法
	 */
	public String getPhoneOrPad() {
		// Returns the Chinese word for "tablet" or "phone", depending on AppUtil.isTabletScreen.
		if (AppUtil.isTabletScreen(BaseWebViewActivity.this)) {
			return "平板";
		} else {
			return "手机";
		}
	}

	/**
	 * 显示短时间吐司
	 */
	public void alertMessage(String msg) {
		// Empty messages are ignored. The toast is posted so it is shown on the UI thread.
		if (!TextUtils.isEmpty(msg)) {
			mHandler.post(new ShowToastRunnable(this, msg));
		}
	}

	/**
	 * 拍照或者选择照片
	 */
	public void takeOrSelectPhoto() {
		// The item order must match PhotoChoiceListener: index 0 opens the camera and index 1
		// opens the album.
		new AlertDialog.Builder(BaseWebViewActivity.this).setTitle("上传图片")
				.setItems(new String[] { "手机拍照", "手机相册" }, new PhotoChoiceListener()).create().show();
	}

	/**
	 * web回退或者隐藏LodingDialog
	 */
	public void webBack() {
		mHandler.post(new GoBackOrHideRunnable(this));
	}

	// -----------打开本地相机拍照----------
	public void takePhoto() {
		Intent intent = new Intent(BaseWebViewActivity.this, PhotoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("selectnum", 1);// 点击拍照事件
		intent.putExtras(bundle);
		// Uses request code 1. onActivityResult picks up a returned "path" extra for any request
		// code.
		BaseWebViewActivity.this.startActivityForResult(intent, 1);
	}

	// ---------打开本地相册选择图片-----------
	public void selectPhoto() {
		Intent intent = new Intent(BaseWebViewActivity.this, PhotoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("selectnum", 2);// 点击手机相册事件
		intent.putExtras(bundle);
		BaseWebViewActivity.this.startActivityForResult(intent, 1);
	}

	/**
	 * 打开查询货源界面
	 */
	public void showDeliverGoods() {
		// Like the other show methods that follow, this posts to mHandler so the screen switch
		// happens on the UI thread.
		mHandler.post(new OpenFindGoodsRunnable(this));
	}

	/**
	 * 打开发货管理界面
	 */
	public void showGoodsManager() {
		mHandler.post(new OpenBradenoCommRunnable(this));
	}

	/**
	 * 打开探索界面
	 */
	public void showExploration() {
		mHandler.post(new OpenExplorationRunnable(this));

	}

	/**
	 * 打开我界面
	 */
	public void showMe() {
		mHandler.post(new OpenMeIndexRunnable(this));
	}

	/**
	 * 打开支付界面
	 */
	public void showPay() {
		mHandler.post(new OpenPayRunnable(this));
	}

	/**
	 * 打开充值界面
	 * 
	 * @param orderId
	 */
	public void showPay(String orderId) {
		// Also called from onActivityResult when a "success" pay result arrives and orderId is
		// set.
		mHandler.post(new PaySuccessRunnable(this, orderId));
	}

	/**
	 * 打开用户实名认证界面
	 */
	public void showRealAuth() {
		mHandler.post(new OpenMeUpdateUserRunnable(this));
	}

	/**
	 * 打开助手
	 */
	public void showGsm() {
		mHandler.post(new OpenGsmRunnable(this));
	}

	/**
	 * 打开我的银行卡界面
	 */
	public void showCard() {
		mHandler.post(new OpenCardRunnable(this));
	}

	/**
	 * 隐藏底部Tab
	 */
	public void hideButtom() {
		mHandler.post(new HideBottomBarRunnable(this));
	}

	/***
	 * 重新显示底部Tab
	 */
	public void showButtom() {
		mHandler.post(new ShowBottomBarRunnable(this));

	}

	/**
	 * 退出登录
	 */
	public void loginOut() {
		mHandler.post(new LogoutRunnable(this));
	}

	/**
	 * 跳转实名认证
	 */
	public void redictRealName() {
		// Posts the same task as showRealAuth, so both entry points open the same screen.
		mHandler.post(new OpenMeUpdateUserRunnable(this));
	}

	/**
	 * 语音识别接口和异步回调
	 */
	private Handler voiceHandler = new WebViewMessageHandler(this);

	/**
	 * 语音找货
	 */
	public void voiceFindGoods() {
		mHandler.post(new VoiceFindGoodsRunnable(this));
	}

	/**
	 * 语音跳过
	 */
	public void voiceOverGoods() {
		mHandler.post(new VoiceApiBRunnable(this));
	}

	/**
	 * 语音搜索
	 */
	public void voiceSearch() {
		mHandler.post(new VoiceApiARunnable(this));
	}

	/**
	 * 进入语音控制的入口
	 */
	final void startVoice(String city[]) {
		// Uses only city[0] and city[1] as province and city. An array that is null or has fewer
		// than two entries leaves the Region empty. For example, {"P","C","X"} sets province P and
		// city C and ignores X.
		Region defaultRegin = new Region();
		if (null != city && city.length > 1) {
			defaultRegin.setProvince(city[0]);
			defaultRegin.setCity(city[1]);
		}
		// The helper is set up again before every listening session, with the region just built.
		voiceApi.setup(BaseWebViewActivity.this, defaultRegin);
		voiceApi.startListening();
	}

	/**
	 * 显示帮助引导页
	 */
	public void showHelpPage() {
		mHandler.post(new OpenGuideRunnable(this));
	}

	/**
	 * 根据起点位置和终点位置搜索详细的路线规划信息
	 */
	public void searchRouteplanByAddress(String addrStart, String addrEnd) {
		mHandler.post(new StaticCallRunnable(this, addrStart, addrEnd));
	}

	/**
	 * 显示附近加油站
	 */
	public void showNearStation() {
		mHandler.post(new OpenBaiduMapRunnable(this));
	}

	/**
	 * 附近周边搜索
	 */
	public void searchNearBy(String tip) {
		mHandler.post(new OpenNearPoiRunnable(this, tip));
	}

	/**
	 * 玩游戏
	 * 
	 * @param gameType
	 */
	public void playGame(String gameType) {
		mHandler.post(new OpenGameRunnable(this, gameType));
	}

	public void setOpenFlag(String openFlag, String index) {
		// An empty openFlag leaves both fields unchanged. Otherwise index is stored as given, even
		// when it is null.
		if (!TextUtils.isEmpty(openFlag)) {
			this.openFlag = openFlag;
			this.index = index;
		}
	}

	public void setAppData(String key, String value) {
		// Lets the page store any key in SharedPrefs. getAppData returns "" for a missing key.
		SharedPrefs.put(key, value);
	}

	public String getAppData(String key) {
		return SharedPrefs.get(key, "");
	}

	/**
	 * 跳转我要摇图片显示添加页面
	 */
	public void playShark() {

		mHandler.post(new OpenSharkImgRunnable(this));
	}

	/**
	 * 打电话发短信
	 */
	public void sendSmsMessage(String message, String messageType) {

		mHandler.post(new ServiceCallRunnable(this, message, messageType));

	}

	/**
	 * 保存常用路线状态信息
	 */
	public void saveLineInfo(String isoften, String goodsType, String name, String weight, String loadTime) {
		ShipmentDetail shipment = new ShipmentDetail();
		// goodsType, name and weight are passed crosswise to setGoodsName, setGoodsWeight and
		// setGoodsType. The lookup below reads them back through the same getters, so saving and
		// matching stay consistent.
		shipment.setGoodsName(goodsType);
		shipment.setGoodsWeight(name);
		shipment.setGoodsType(weight);
		shipment.setLoadTime(loadTime);
		// The current time in milliseconds is stored as unloadTime. It is not part of the
		// duplicate check below.
		shipment.setUnloadTime(System.currentTimeMillis() + "");
		shipment.setRemark(getPartyId());

		// When isoften is "1", the line is always saved. Any other value inserts it only when no
		// line with the same party, the same three goods fields and the same load time exists.
		if ("1".equals(isoften)) {
			CacheManager.chatDataStore.saveLine(shipment);
		} else {
			ShipmentDetail detailShipment = CacheManager.chatDataStore.findOftenLine(shipment.getRemark(),
					shipment.getGoodsName(), shipment.getGoodsWeight(), shipment.getGoodsType(), shipment.getLoadTime());
			if (detailShipment == null) {
				CacheManager.chatDataStore.insertOftenLine(shipment);
			}
		}
	}

	/**
	 * 获取货源之间的交易数量并获取对方企业的名称等简介信息
	 */
	public void getLineJsonStr(String startCity, String endCity) {
		mHandler.post(new QueryTradeListRunnable(this, startCity, endCity));
	}

	/**
	 * 返回常用路线交易信息
	 */
	public void getOftenLineJsonStr(String startCity, String endCity) {
		mHandler.post(new QueryFilteredListRunnable(this, startCity, endCity));
	}

	/**
	 * 返回删除常用路线是否成功到网页
	 */
	public String deleteOftenLine(String lineRecord) {
		// Returns exactly "susses" on success and "error" otherwise.
		if (CacheManager.chatDataStore.deleteOftenLine(lineRecord)) {
			return "susses";
		} else {
			return "error";
		}
	}

	/**
	 * 删除添加历史遗留的cookies
	 */
	public void deleteCookies() {
		CookieUtil.clearWebViewCookies(this);
		if (webView != null) {
			// The cache is cleared only when a WebView already exists. Cookies are cleared either
			// way.
			webView.clearCache(true);
		}
	}

	/**
	 * JS调用
	 * 
	 * @param infoFlag
	 */
	public void setInfoFlag(String infoFlag) {
		if (!TextUtils.isEmpty(infoFlag)) {
			this.infoFlag = infoFlag;
		}
	}

	/**
	 * ----------调用分享APK界面-----------
	 */
	public void shareQQandWeixin() {
		mHandler.post(new ShareAppRunnable(this));
	}

	/**
	 * 调取微信分享收藏
	 */
	public void shareQQandWeixin(String url, String userId, String msgType, String appMsg) {
		mHandler.post(new ShareContentRunnable(this, userId, url, msgType, appMsg));
	}

	/**
	 * 获取设备编码的方法
	 */
	public String getImeiCode() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the phone-state permission and can return null, which the page then
		// receives as its result.
		return tm.getDeviceId();
	}

	/**
	 * 刷新运输交易平台主页的方法
	 */
	public void getBradenoCommIndex() {
		// Does nothing until setWebView has created the WebView.
		if (null != mHandler && null != webView) {
			mHandler.post(new LoadNativeDataRunnable(this));
		}
	}

	/**
	 * 将某一类型的xmpp消息标记为已读
	 * 
	 * @param recordType
	 */
	public void changeRecordToSeeByType(String recordType) {
		mHandler.post(new RefreshMessageRunnable(this, recordType));
	}

	/**
	 * 将与某一好友的聊天消息标记为已读
	 * 
	 * @param id
	 */
	public void changeRecordToSeeByFriend(String id) {
		mHandler.post(new SendChatMessageRunnable(this, id));
	}

	/**
	 * 根据记录类型查询数据并将结果回调js
	 * 
	 * @param recordType
	 * @param methon
	 * @param startIndex
	 */
	public void getMessageListByType(String recordType, String methon, String startIndex) {
		// methon names the JavaScript function that receives the results. startIndex is handed to
		// the query task, presumably for paging.
		mHandler.post(new QueryMessagesTask(this, startIndex, recordType, methon));
	}

	public String deleteRecordById(String idStr) {
		if (!TextUtils.isEmpty(idStr)) {
			// Integer.parseInt throws NumberFormatException for non-numeric ids such as "a1". Only
			// an empty id returns "false" without parsing.
			return CacheManager.chatDataStore.deleteRecord(Integer.parseInt(idStr)) ? "true" : "false";
		} else {
			return "false";
		}
	}

	/**
	 * The flag is ignored, and the behaviour matches the single-argument overload.
	 */
	public String deleteRecordById(String idStr, boolean flag) {
		if (!TextUtils.isEmpty(idStr)) {
			return CacheManager.chatDataStore.deleteRecord(Integer.parseInt(idStr)) ? "true" : "false";
		} else {
			return "false";
		}
	}

	/**
	 * 根据聊天好友删除消息
	 * 
	 * @param operId
	 * @return
	 */
	public String deleteRecordByChatFriend(String operId) {
		// Returns "true" or "false" as text because results go back to the page as strings.
		return CacheManager.chatDataStore.deleteConversation(operId, getOperId()) ? "true" : "false";
	}

	public void removeInvalidGoods() {
		String operId = TradeDriverHelper.getOperatorId();
		if (!TextUtils.isEmpty(operId)) {
			// Removes old records of the goods message type for the logged-in operator. It does
			// nothing when no operator id is stored.
			CacheManager.chatDataStore.deleteOldRecords(operId, CacheManager.goodsMessageKey);
		}
	}

	public String removeMessageByType(String type) {
		String operId = TradeDriverHelper.getOperatorId();
		if (!TextUtils.isEmpty(operId)) {
			return CacheManager.chatDataStore.deleteByRecipientAndType(operId, type) ? "true" : "false";
		}
		return "false";
	}

	/**
	 * The second argument is ignored. This overload and the one below behave like the
	 * single-argument version.
	 */
	public String removeMessageByType(String recordType, boolean flag) {
		String operId = TradeDriverHelper.getOperatorId();
		if (!TextUtils.isEmpty(operId)) {
			return CacheManager.chatDataStore.deleteByRecipientAndType(operId, recordType) ? "true" : "false";
		}
		return "false";
	}

	public String removeMessageByType(String recordType, String methon) {
		String operId = TradeDriverHelper.getOperatorId();
		if (!TextUtils.isEmpty(operId)) {
			return CacheManager.chatDataStore.deleteByRecipientAndType(operId, recordType) ? "true" : "false";
		}
		return "false";
	}

	public void showFriendsList() {
		mHandler.post(new OpenFriendContactTask(this));
	}

	/**
	 * 添加好友
	 * 
	 * @param opId
	 */
	public void addFriend(String opId) {
		mHandler.post(new AddFriendTask(this, opId));
	}

	/**
	 * 接受或者拒绝某人的添加信息，发送添加好友信息给服务器
	 * 
	 * @param friendUserId
	 * @param type
	 */
	public void acceptOrRefuseFriend(String friendUserId, String type) {
		String myselfOperId = TradeDriverHelper.getOperatorId();

		// Without a connected, authenticated XMPP client, a toast is shown, the service is
		// restarted with the stored MD5 password and nothing is sent. The page has to repeat the
		// call.
		if (CacheManager.xmppClient == null || !CacheManager.xmppClient.getXmppConnection().isConnected()
				|| !CacheManager.xmppClient.getXmppConnection().isAuthenticated()) {
			showToast("添加失败,请重试");
			XmppServiceHelper.startXmppService(BaseWebViewActivity.this, myselfOperId, SharedPrefs.get(
					"userMd5Password", null));
			return;
		}

		if (TextUtils.isEmpty(myselfOperId) || TextUtils.isEmpty(friendUserId)) {
			return;
		}
		// Accepting sends a "subscribed" presence and marks the friend record with chat type "2".
		// Refusing sends "unsubscribed" with type "3". Other values send nothing.
		if ("accept".equals(type)) {
			XmppServiceHelper.sendPresence(friendUserId, Presence.Type.subscribed);
			CacheManager.chatDataStore.markReadAndSetChatType(friendUserId, myselfOperId, CacheManager.friendMessageKey, "2");
		} else if ("refuse".contains(type)) {
			XmppServiceHelper.sendPresence(friendUserId, Presence.Type.unsubscribed);
			CacheManager.chatDataStore.markReadAndSetChatType(friendUserId, myselfOperId, CacheManager.friendMessageKey, "3");
		}
		// Runs the page's initSelect() one second later so the friend list reflects the new state.
		// This also happens when type matched neither branch.
		doMethon("initSelect()");
	}

	/**
	 * 与好友聊天
	 * 
	 * @param friendUserId
	 */
	public void friendChat(String friendUserId, String title) {
		mHandler.post(new OpenChatTask(this, friendUserId, title));
	}

	public void redirtContact() {
		mHandler.post(new OpenContactTask(this));
	}

	private class PhotoChoiceListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(BaseWebViewActivity.this, PhotoActivity.class);
			Bundle bundle = new Bundle();
			// Both choices open PhotoActivity with request code 1, with selectnum 1 for the camera
			// and 2 for the album. Any other index does nothing and leaves the dialog open.
			switch (which) {
			case 0:
				bundle.putInt("selectnum", 1);// 点击拍照事件
				intent.putExtras(bundle);
				BaseWebViewActivity.this.startActivityForResult(intent, 1);
				dialog.dismiss();
				break;
			case 1:
				bundle.putInt("selectnum", 2);// 点击手机相册事件
				intent.putExtras(bundle);
				BaseWebViewActivity.this.startActivityForResult(intent, 1);
				dialog.dismiss();
				break;
			}
		}
	}

	public void finishPage() {
		mHandler.post(new FinishActivityTask(this));
	}

	/**
	 * 根据货源编号跳转货源详情页面
	 * 
	 * @param goodsId
	 */
	public void redirctGoodsInfo(String goodsId) {
		mHandler.post(new OpenGoodsInfoTask(this, goodsId));
	}

	public void findGoodsList(String startProvince, String startCity, String startCounty, String endProvince, String endCity,
			String endCounty, String isSearch) {
		mHandler.post(new OpenGoodsListTask(this, startProvince, startCity, startCounty, endProvince, endCity, endCounty,
				isSearch));
	}

	public void showMyQrCode() {
		mHandler.post(new OpenQrCodeTask(this));
	}

	/**
	 * 友盟统计自定义事件
	 */
	public void umengCustomEvent(String eventId) {
		MobclickAgent.onEvent(BaseWebViewActivity.this, eventId);
	}

	/*
	 * 取消http请求
	 */
	private LoadingDialog.CancelCallback cancelLogin = new CancelTasksCallback(this);

	/**
	 * 显示缓菊花
	 */
	public void showLoadingDialog(String msg) {
		// Must be called on the UI thread. Cancelling the dialog runs GoBackIfPossibleCallback.
		processDlgAction.showWithListener(this, msg, new GoBackIfPossibleCallback(this));
	}

	/**
	 * 显示缓菊花并且右键可以返回(非UI线程调用)
	 */
	public void showLoadingDialogEX(String msg) {
		// Wraps the dialog display in runOnUiThread, so the bridge thread can call it.
		runOnUiThread(new ShowProcessDialogTask(this, msg));
	}

	/**
	 * 消失缓菊花
	 */
	public void dismissDialog() {
		processDlgAction.dismiss();
	}

	/**
	 * 跳转货源选择货物类型
	 */
	public void selectGoodsTypeOrLength(String myFlag, String htmlFlag) {
		Intent it = new Intent(this, SelectGoodsTypeOrLengthActivity.class);
		// myFlag serves as both the "type" value and the key for htmlFlag. For example, myFlag
		// "length" and htmlFlag "x" give the extras type=length, length=x and from=html.
		it.putExtra("type", myFlag);
		it.putExtra(myFlag, htmlFlag);
		it.putExtra("from", "html");
		startActivityForResult(it, SELECT_GOODS_TYPE_LENGTH);
	}

	/**
	 * 返回经纬度和定位城市的JSON
	 */
	public String getLatLngAndCity() {
		// For example, latLng "30.1-120.2" gives lat "30.1" and lng "120.2", and an address
		// "P-C-D" gives city "C".
		String jsonStr = SharedPrefs.get("gpsLocationAddress", null);
		String latlng = SharedPrefs.get("latLng", null);
		JSONObject json = new JSONObject();
		if (!TextUtils.isEmpty(jsonStr) && !TextUtils.isEmpty(latlng)) {
			String[] gps = latlng.split("-");
			if (null != gps && gps.length > 1) {
				try {
					json.put("lat", gps[0]);
					json.put("lng", gps[1]);
				} catch (JSONException e) {
				}
			}

			String[] latlngs = jsonStr.split("-");
			if (null != latlngs && latlngs.length > 1) {
				try {
					json.put("city", latlngs[1]);
				} catch (JSONException e) {
				}
			}

			// "success" is added only when lat, lng and city are all present. If both strings
			// exist but a field is missing, the JSON has no result key at all.
			if (json.isNull("lat") || json.isNull("lng") || json.isNull("city")) {

			} else {
				try {
					json.put("result", "success");
				} catch (JSONException e) {

				}
			}
		} else {
			// "error" is returned when either stored string is missing or empty.
			try {
				json.put("result", "error");
			} catch (JSONException e) {
			}
		}
		return json.toString();
	}

	/**
	 * 重定向百度地图
	 */
	public void redirctBaiduMap(String rc, String irc) {
		mHandler.post(new OpenMapLatLngTask(this, rc, irc));
	}

	/**
	 * 获取权限信息
	 */
	public void getPermissionRequest() {
		// A new task is created on every call, because an AsyncTask instance can be executed only
		// once.
		PermissionRequestTask task = new PermissionRequestTask();
		task.execute();
	}

	/**
	 * 获取权限列表缓存
	 */
	public String getPermission() {
		return SharedPrefs.get("permissionInfo", "");
	}

	/**
	 * 生成二维码图片到指定路径
	 */
	public String generationQrCodeImage(String data, String joint) {
		Bitmap bitmap = null;
		Display display = BaseWebViewActivity.this.getWindow().getWindowManager().getDefaultDisplay();
		// The QR side is 90% of the display width in pixels. For example, a width of 1080 gives
		// 972.
		float width = (float) (display.getWidth() * 0.9);
		// The file name is the MD5 of joint plus ".png". Because an existing file is never
		// rewritten, repeating a joint keeps the first image even if data has changed.
		String name = Md5Util.md5(joint) + ".png";
		String realPath = FileUtils2.withTrailingSeparator(AppDirs.getDownloadDir()) + name;
		try {
			bitmap = QrCodeEncoder.encode(data, (int) width);
			if (null != bitmap && !ImageCache.imageExists(AppDirs.getDownloadDir(), name)) {
				BitmapUtil.saveBitmapAsPng(realPath, bitmap);
			}
		} catch (WriterException e) {
			// An empty path tells the page that encoding failed.
			realPath = "";
		}
		return realPath;
	}

	/**
	 * 存储二维码图片
	 */
	public String generationQrCodeImage(String data) {
		// Uses the data itself as the file name key, so the same content maps to the same file.
		return generationQrCodeImage(data, data);
	}

	/**
	 * 打开二维码扫描
	 */
	public void openScanCamera(String flag) {
		mHandler.post(new OpenScannerTask(this, flag));
	}

	/**
	 * DES解密
	 */
	public String decryptStr(String str) {
		// Reverses the DES hex encoding used for the stored user fields.
		return DesUtil.decryptHexString(str, "DES_KEY_PLACEHOLDER");
	}

	/**
	 * 保存订单号并以结果码2关闭界面
	 */
	public void redirctOrderInfo(String orderId) {
		// The caller that started this screen with REDIRCT_GOODS_LIST sees result code 2, reads
		// the id from CacheManager.userToken and passes it to goTradeDetail.
		CacheManager.userToken = orderId;
		BaseWebViewActivity.this.setResult(2);
		finish();
	}

	/**
	 * 跳转百度地图实现导航
	 */
	public void goBaiduMapDestination(String oc, String loc) {
		mHandler.post(new OpenMapDirectionTask(this, oc, loc));
	}

	/**
	 * 检查版本是否更新
	 */
	public void checkUpdateVersion() {
		// When offline, only a toast is shown and no request is sent.
		if (!NetworkUtil.isNetworkAvailable(BaseWebViewActivity.this)) {
			String text = getString(R.string.network_error);
			alertMessage(text);
		} else {
			// The loading dialog stays up until checkUpdateCallback handles the response, or until
			// cancelLogin runs when the user cancels.
			processDlgAction.showWithListener(this, getString(R.string.check_update), cancelLogin);
			BasicNameValuePair apkVersion = new BasicNameValuePair("apkVersion", AppInfoUtil.getVersionName(this));
			BasicNameValuePair h5Version = new BasicNameValuePair("h5Version", getHtmlVersion());
			BasicNameValuePair apkName = new BasicNameValuePair("apkName", "android_tradedriver");
			BasicNameValuePair h5Name = new BasicNameValuePair("h5Name", "h5_tradedriver");
			BasicNameValuePair cmd = new BasicNameValuePair("cmd", "getNewestVersion");
			BasicNameValuePair callback = new BasicNameValuePair("callback", "json");
			asyncTaskManager.setUrl("http://www.freight.example/site/tpltradeandroidmobilecs/invoke.json");
			// Sends six form parameters tagged with ABOUT_CHECK_UPDATE. The response is handled by
			// checkUpdateCallback.
			asyncTaskManager.send(checkUpdateCallback, ABOUT_CHECK_UPDATE, apkVersion, h5Version, apkName, h5Name, cmd, callback);
		}
	}

	protected RequestTask.Callback checkUpdateCallback = new CheckUpdateResponseHandler(this);

	private String getHtmlVersion() {
		// Unlike getH5Version, an empty stored value is returned as it is rather than replaced by
		// the APK version.
		return SharedPrefs.get("html5Version", "2.5.9");
	}

	/**
	 * 延迟一秒执行JS方法
	 * 
	 * @param str
	 *            : JS执行的方法
	 */
	protected void doMethon(final String str) {
		// Waits one second before evaluating the script. This gives a page change or a finishing
		// result time to settle.
		mHandler.postDelayed(new EvaluateJsTask(this, str), 1000L);
	}

	/**
	 * 马上执行JS方法
	 */
	protected void doMethonNow(String str) {
		mHandler.post(new ExecuteJsTask(this, str));
	}

	/**
	 * 检查更新对话框；只有H5需要更新时直接下载H5包而不弹框
	 * 
	 * @param msg
	 * @param url
	 * @param type2
	 * @param type
	 * @param h5Url
	 * @param version
	 */
	final void checkUpdatedDialog(String msg, String url, String type2, String type, String h5Url, String version) {
		// The dialog cannot be dismissed by touching outside it or pressing back, so only the
		// listeners set below close it.
		dialog = new Dialog(this, R.style.pauseDialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		LayoutInflater inflater = LayoutInflater.from(BaseWebViewActivity.this);
		View v = inflater.inflate(R.layout.check_update_window, null);
		dialog.setContentView(v);
		TextView tvCheckUpdate = (TextView) v.findViewById(R.id.tv_downld);
		TextView tvCancelCheckUpdate = (TextView) v.findViewById(R.id.tv_cancel);
		TextView tvUpdateDetail = (TextView) v.findViewById(R.id.tv_details);
		View view = v.findViewById(R.id.view);
		tvUpdateDetail.setMovementMethod(ScrollingMovementMethod.getInstance());
		tvUpdateDetail.setText(msg);
		// -------------点击更新更新应用-------------------------------
		if ("update".equals(type2)) {
			if (!TextUtils.isEmpty(url)) {
				tvCheckUpdate.setOnClickListener(new DownloadApkClickListener(this, url));
				tvCancelCheckUpdate.setOnClickListener(new DismissDialogListener(this));
				tvCheckUpdate.setVisibility(View.VISIBLE);
				view.setVisibility(View.VISIBLE);
			}
		} else if ("update".equals(type)) {
			// ------------单H5更新不弹框-----------------------------
			DirectoryCleaner.clean(AppDirs.getTempDownloadDir(), false);
			SharedPrefs.put("html5VersionTemp", version); // 将H5版本号信息保存
			new UpdateDownloadTask().start(this, h5Url, AppDirs.getTempDownloadDir() + getString(R.string.h5_name), "h5");
			// Returns before show(), so an H5-only update never displays the dialog.
			return;
		} else {
			tvCancelCheckUpdate.setOnClickListener(new CloseDialogListener(this));
			tvUpdateDetail.setText("当前为最新版本");
			tvCheckUpdate.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
		}
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		// For example, a screen 720 pixels wide gives a dialog 648 pixels wide.
		p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		window.setAttributes(p);
		dialog.show();
	}

	@SuppressWarnings("deprecation")
	public static int getAndroidSDKVersion() {
		int version = 0;
		try {
			// Parses the string form of the SDK level. 0 is returned when parsing fails.
			version = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			Log.e(e.toString(), null);
		}
		return version;

	}

	// ------------------银联支付---------------
	public void startUnionPay(String tocken, String mode) {
		mHandler.post(new StartUnionPayTask(this, mode, tocken));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == SELECT_GOODS_TYPE_LENGTH && resultCode == 1) {
			// An empty or missing "value" extra becomes "", so the page receives
			// closeGoodsTypeOrLength('').
			String resultFlag = !TextUtils.isEmpty(intent.getStringExtra("value")) ? intent.getStringExtra("value") : "";
			doMethonNow("closeGoodsTypeOrLength('" + resultFlag + "')");
		} else if (requestCode == SELECT_PHONE_CONTACT && resultCode == 1) {
			if (intent != null) {
				String phone = intent.getStringExtra("phone");
				if (!TextUtils.isEmpty(phone)) {
					doMethon("phone_val('" + phone + "')");
				}
			}
		} else if (requestCode == SCAN_IMAGE && resultCode == Activity.RESULT_OK) {
			String resultQrCode = intent.getStringExtra("result");
			if (!TextUtils.isEmpty(resultQrCode)) {
				// 扫描内容作为JS字符串参数传入，需转义以免被当作脚本执行
				String escapedQrCode = resultQrCode.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n")
						.replace("\r", "\\r");
				// Backslashes are doubled before quotes are escaped, so the backslashes added
				// later are not doubled again. For example, a'b becomes a\'b inside the quotes.
				doMethon(doMethon + "(" + "'" + escapedQrCode + "')");
			}
		} else if (requestCode == REDIRCT_GOODS_LIST && resultCode == 2 && !TextUtils.isEmpty(CacheManager.userToken)) {
			doMethon("goTradeDetail('" + CacheManager.userToken + "')");
			// Cleared after the script string is built, so a later result cannot open the same
			// trade again.
			CacheManager.userToken = null;
		}

		// These checks run for every request code, so a photo path or payment result is picked up
		// from any launched screen.
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String filePath = bundle.getString("path");
				if (!TextUtils.isEmpty(filePath) && null != webView) {
					// The photo path is forwarded only when a WebView exists to receive it.
					mHandler.post(new SendPhotoPathTask(this, filePath));
				}
				String payOk = intent.getExtras().getString("pay_result");
				if (!TextUtils.isEmpty(payOk)) {
					// Only "success" acts, reopening payment with orderId. "fail" and "cancel" are
					// matched but do nothing.
					if (payOk.equalsIgnoreCase("success")) {
						if (null != webView && null != orderId) {
							showPay(orderId);
						}
					} else if (payOk.equalsIgnoreCase("fail")) {
					} else if (payOk.equalsIgnoreCase("cancel")) {
					}
				}
			}
		}
		// super is called after the page callbacks have been scheduled.
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * 上传文件
	 */
	public void requestUploadFile(String filePath, String uploadUrl, String tableName, String tableId, String keyName) {
		if (!NetworkUtil.isNetworkAvailable(BaseWebViewActivity.this)) {
			showToast(getString(R.string.http_error));
		} else {
			if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(uploadUrl) || TextUtils.isEmpty(keyName)) {
				// A missing file path, upload URL or key name is reported to the page through a
				// posted task instead of being enqueued.
				mHandler.post(new ReportUploadErrorTask(this));
			} else {
				// For example, uploadUrl "u", tableName "t", tableId "9", keyName "k" and partyId
				// "p" give "u?tablename=t&tableid=9&keyname=k&partyid=p&kind=k&targetid=''".
				String path = String.format("%s?tablename=%s&tableid=%s&keyname=%s&partyid=%s&kind=%s&targetid=''",
						uploadUrl, tableName, tableId, keyName, getPartyId(), keyName);
				// The queue needs the activity before it starts, so attach comes before enqueue
				// and startWorker.
				UploadQueue.attachActivity(this);
				UploadQueue.enqueue(filePath, path, keyName);
				UploadQueue.startWorker();// 启动上传队列
				// Reports success to the page as soon as the file is queued, before the upload
				// itself finishes.
				webView.loadUrl("javascript:responseUploadFile('success','')");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void showInput(View view) {
		// The view is made focusable and focused first. The keyboard request is delayed 100 ms so
		// that focus is in place when it runs.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		mHandler.postDelayed(new ShowKeyboardTask(this, view), 100L);
	}

	/**
	 * 判断app是否安装了
	 */
	public int isAppInstalled(String packageName) {
		// Returns 1 when the package manager knows the package name and 0 when the lookup throws
		// NameNotFoundException.
		PackageInfo info = null;
		int isBasAPp = 0;
		try {
			PackageManager manager = getPackageManager();// 获取包管理器
			// 通过包名获取应用程序信息
			info = manager.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (null != info) {
			isBasAPp = 1;
		}
		return isBasAPp;
	}

	public void startApp(String packageName) {
		PackageManager packageManager = getPackageManager();
		// 通过包名获取要启动的app的启动activity
		Intent intent = packageManager.getLaunchIntentForPackage(packageName);
		// A package with no launcher activity returns null here, and then nothing is started.
		if (null != intent) // 安全校验
		{
			startActivity(intent);
		}
	}

	// -------------- 错误吐司信息-------------------------
	public void errorToast(JSONObject json) {
		// Shows the errorMsg from the nested "error" object. Without that object, no toast is
		// shown.
		JSONObject jsonError = JsonUtils.getJsonObject(json, "error");
		if (jsonError != null) {
			String errorMsg = JsonUtils.getString(jsonError, "errorMsg");
			showToast(errorMsg);
		}
	}

	/**
	 * 解密DES
	 * 
	 * @param temp
	 * @return
	 */
	public String decryptDES(String temp) {
		// Uses DesUtil2's own decryption, which takes no key argument, unlike decryptStr.
		return DesUtil2.decrypt(temp);
	}

	/**
	 * 跳转登陆
	 */
	public void jumpToLogin() {
		mHandler.post(new OpenLoginTask(this));
	}

	/**
	 * 加密
	 * 
	 * @param partyId
	 */
	public String paryIDencrypt(String partyId) {
		// Produces the same DES hex encoding that setUserInfoData stores for partyId.
		return DesUtil.encryptToHex(partyId, "DES_KEY_PLACEHOLDER");
	}

	/**
	 * 跳转小秘书
	 */
	public void jumpToAssist() {
		mHandler.post(new OpenAssistantTask(this));
	}

	/**
	 * 请求活动信息
	 */
	public void getActivitiesRequest(String url, String params) {
		// A new task is created on every call, because an AsyncTask can run only once.
		JsonRequestTask task = new JsonRequestTask(url, params);
		task.execute();
	}

}
