/*
 * Static facade for the app's HTTP calls. init must run first: it stores the context, the
 * login-check and signing switches and the role that later calls read, and it prepares
 * NetworkStore and OkRequestHelper. Several request and upload methods add device and app fields
 * with appendExtraParams, sign the map through signIfNeeded, build the call with OkRequestBuilder
 * and attach a small adapter that passes results to the caller's HttpCallback. Response bodies
 * from the login-aware paths and both synchronous requests go through checkLoginStatus, which
 * broadcasts a login intent when the server reports the user is not logged in.
 */
package com.bradeno.networklib.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.networklib.storage.NetworkStore;
import com.bradeno.security.BoxUtils;
import com.bradeno.security.DeviceFingerprint;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class NetworkHttpApi {


	/**
	 * Set by init; appendExtraParams and checkLoginStatus read it, so calling them before init
	 * uses a null context.
	 */
	private static Context context;

	/**
	 * False until init enables it, and checkLoginStatus returns at once while it is false.
	 */
	private static boolean loginCheckEnabled = false;

	/**
	 * Passed to the signer in signIfNeeded; init also hands it to OkRequestHelper.
	 */
	private static boolean signEnabled;

	/**
	 * Turned into the extra_role field by appendExtraParams.
	 */
	private static AppUtil.Role role;


	public static void init(Context mContext, boolean isLoginCheck, boolean isSignEnabled, AppUtil.Role mRole) {
		context = mContext;
		loginCheckEnabled = isLoginCheck;
		signEnabled = isSignEnabled;
		role = mRole;
		NetworkStore.getInstance().init(mContext);
		OkRequestHelper.setSignEnabled(isSignEnabled);
	}

	/**
	 * 异步post埋点请求
	 */
	public static void postTrackAsync(String url, int tag, final HttpCallback listener, Map<String, String> params) {
		// The map goes out as headers with no extra fields and no signing, and the tag argument is
		// passed to setTimeout, as in the other async methods.
		OkRequestBuilder.create().setUrl(url).setTimeout(tag).setHeaders(params).setBody("异步post埋点请求").setHeaderListener(new AsyncPostCallback(listener)).build().postAsync();
	}

	/**
	 * 同步请求数据
	 */
	public static String requestSync(String url, Map<String, String> params) throws Exception {
		// Extra fields are added before signing so they are part of the map the signer receives;
		// every method that signs keeps this order.
		params = appendExtraParams(params);
		params = signIfNeeded(url, params);
		String response = OkRequestBuilder.create().setUrl(url).setHeaders(params).setBody("请求链接").build().executeSync();
		// The login check runs before the body is returned, so a not-logged-in reply also triggers
		// the broadcast on this synchronous path.
		checkLoginStatus(response);
		return response;
	}

	/**
	 * 异步请求数据
	 */
	public static void requestAsync(String url, int tag, final HttpCallback listener, Map<String, String> params) {
		params = appendExtraParams(params);
		params = signIfNeeded(url, params);
		OkRequestBuilder.create().setBody("请求链接").setUrl(url).setHeaders(params).setTimeout(tag).setHeaderListener(new LoginAwarePostCallback(listener)).build().executeAsync();

	}

	/**
	 * Json网络请求方法
	 */
	public static void postJson(String url, int tag, String msg, final HttpCallback listener, JSONObject params, String name) {
		try {
			// The device fingerprint is stored in the caller's own JSONObject under the key the
			// caller names, so that object stays changed after the call; if put throws, nothing is
			// sent and the callback is never called.
			params.put(name, DeviceFingerprint.getDeviceFingerprint());
			OkRequestBuilder.create().setUrl(url).setTimeout(tag).setBody(msg).setHeaderListener(new JsonPostCallback(listener)).build().postJson(params instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) params) : params.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 同步Connect请求数据
	 */
	public static String requestSyncConnect(String url, Map<String, String> params) {
		params = appendExtraParams(params);
		params = signIfNeeded(url, params);
		// Same flow as requestSync but through connectSync, and no checked exception is declared.
		String response = OkRequestBuilder.create().setUrl(url).setHeaders(params).setBody("请求连接").build().connectSync();
		checkLoginStatus(response);
		return response;
	}

	/**
	 * 回调Connect请求数据
	 */
	public static void requestCallback(String url, int tag, final HttpCallback listener, Map<String, String> params) {
		params = appendExtraParams(params);
		params = signIfNeeded(url, params);
		// Results reach the caller through LoginAwareConnectCallback, which runs the login check
		// on each body first.
		OkRequestBuilder.create().setUrl(url).setTimeout(tag).setHeaders(params).setBody("请求连接").setHeaderListener(new LoginAwareConnectCallback(listener)).build().connectAsync();
	}

	/**
	 * 文件下载
	 */
	public static void downloadFile(String url, String path, boolean reset) throws IOException {
		// No listener is attached here; reset and path are handed to setCache together.
		OkRequestBuilder.create().setUrl(url).setCache(reset, path).setBody("下载文件").build().download();
	}

	/**
	 * 上传图片回调
	 */
	public static void uploadImages(int tag, String url, Map<String, String> params, String[] filePaths, final HttpCallback listener) {
		params = appendExtraParams(params);
		params = signIfNeeded(url, params);
		OkRequestBuilder.create().setBody("上传图片").setUrl(url).setTimeout(tag).setHeaders(params).setTags(filePaths).setProgressListener(new ImageUploadCallback(listener)).build().upload();

	}

	/**
	 * 货运圈发动态
	 */
	public static void uploadDynamic(int tag, String url, Map<String, String> params, List<Pair<String, String>> mKeyFilePair, final HttpCallback listener) {
		params = appendExtraParams(params);
		params = signIfNeeded(url, params);
		// Key and file pairs go in through setPairs instead of a path array.
		OkRequestBuilder.create().setBody("货运圈发动态").setUrl(url).setTimeout(tag).setHeaders(params).setPairs(mKeyFilePair).setProgressListener(new DynamicUploadCallback(listener)).build().upload();

	}

	/**
	 * 上传会员认证文件
	 */
	public static void uploadMemberImages(int tag, String url, String[] filePaths, final HttpCallback listener) {
		String dfp = DeviceFingerprint.getDeviceFingerprint();
		// The fingerprint is joined with & and appended as is, so url must already carry a query
		// string, for example a?b=1.
		OkRequestBuilder.create().setBody("会员认证上传文件").setUrl(url + "&clientdfp=" + dfp).setTimeout(tag).setTags(filePaths).setProgressListener(new MemberUploadCallback(listener)).build().upload();

	}

	/**
	 * 批量上传图片，参数拼接在url上
	 */
	public static void uploadImageBatch(int tag, String url, Map<String, String> params, String[] filePaths, final HttpCallback listener) {
		// The caller's map is changed here, and a null map throws NullPointerException.
		params.put("clientdfp", DeviceFingerprint.getDeviceFingerprint());
		String query = buildQuery(params);
		// The query is joined with ?, so url must not already have one; these params become URL
		// fields, not headers, and no extra fields or signing are added. Example: {a=1} gives
		// url?a=1&clientdfp=… in the map's iteration order.
		OkRequestBuilder.create().setUrl(url + "?" + query).setTimeout(tag).setTags(filePaths).setBody("批量上传图片").setProgressListener(new BatchImageUploadCallback(listener)).build().upload();
	}
	/**
	 * 把参数转成GET方式
	 */
	private static String buildQuery(Map<String, String> oriPairs) {
		// Entries are joined with & in the map's iteration order, keys through String.valueOf and
		// null or empty values as empty strings, both encoded as UTF-8 form text. Example: {name=a
		// b, x=null} gives name=a+b&x=. Any exception stops the loop, and the text built so far is
		// returned.
		StringBuilder stringBuilder = new StringBuilder("");
		try {
			if (oriPairs != null) {
				Iterator iterator = oriPairs.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry param = (Map.Entry) iterator.next();
					if (stringBuilder.length() > 0) {
						stringBuilder.append("&");
					}
					String encodedKey = URLEncoder.encode(String.valueOf(param.getKey()), "UTF-8");
					String encodedValue = URLEncoder.encode(TextUtils.isEmpty((CharSequence) param.getValue()) ? "" : (String) param.getValue(), "UTF-8");
					stringBuilder.append(encodedKey + "=" + encodedValue);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stringBuilder.toString();
	}


	/**
	 * 填充公共参数
	 */
	public static Map<String, String> appendExtraParams(Map<String, String> params) {
		// mac
		String mac = AppUtil.getMac(context);
		// The caller's map is filled in place and returned, so a null map throws
		// NullPointerException; mac, ip, network type, uuid and app version fall back to an empty
		// string when null or empty, so those keys never hold null.
		if (TextUtils.isEmpty(mac)) {
			mac = "";
		}
		params.put("extra_mac", mac);
		// ip
		String ip = AppUtil.getIpAddress(context);
		if (TextUtils.isEmpty(ip)) {
			ip = "";
		}
		params.put("extra_ip", ip);
		// networkType
		String networkType = AppUtil.getNetworkType(context);
		if (TextUtils.isEmpty(networkType)) {
			networkType = "";
		}
		params.put("extra_networktype", networkType);
		// phoneType
		params.put("extra_phonetype", AppUtil.isPad(context) ? "pad" : "phone");
		// apptype(固定值，为app)
		params.put("extra_apptype", "app");
		// os(固定值，为android)
		params.put("extra_os", "android");
		// version
		params.put("extra_version", AppUtil.getVersion());
		// deviceid
		params.put("extra_deviceid", AppUtil.getDeviceId() + "");
		// serialnumber(硬件序列号)
		params.put("extra_serialnumber", AppUtil.getSerialNumber());
		// uuid
		String uuid = AppUtil.getUuid(context);
		if (TextUtils.isEmpty(uuid)) {
			uuid = "";
		}
		params.put("extra_uuid", uuid);
		// role
		params.put("extra_role", AppUtil.getRoleName(role));
		// appversion
		String appversion = AppUtil.getAppVersion(context);
		if (TextUtils.isEmpty(appversion)) {
			appversion = "";
		}
		params.put("extra_appversion", appversion);
		// channel
		String channel = AppUtil.getMetaData(context, "BaiduMobAd_CHANNEL");
		if (TextUtils.isEmpty(channel)) {
			// Only the channel falls back to default instead of an empty string.
			channel = "default";
		}
		params.put("extra_channel", channel);
		// 设备指纹
		params.put("clientdfp", DeviceFingerprint.getDeviceFingerprint());
		// 客户端IP地址
		params.put("clientip", "");
		// 设备的IMEI
		params.put("oper_imei", AppUtil.getUuid(context));

		// The check reads AppSessionUtils, but the value written comes from the stored partyId
		// preference.
		if(!TextUtils.isEmpty(AppSessionUtils.getPartyId())){
			params.put("extra_partyid", SharedPrefs.getString("partyId", (String) null));
		}
		//经纬度
		String lalLng="";
		// A stored value of the form A-B becomes B,A, and any other number of parts leaves
		// extra_location empty. Example: 116.4-39.9 gives 39.9,116.4.
		if(!TextUtils.isEmpty(SharedPrefs.getString("latLng", ""))){
			String strLngLac[]=SharedPrefs.getString("latLng", "").split("-");
			if(strLngLac!=null&&strLngLac.length==2){
				lalLng=strLngLac[1]+","+strLngLac[0];
			}
		}
		params.put("extra_location", lalLng + "");
		// Request time in epoch milliseconds, taken when the map is built.
		params.put("extra_requesttime", System.currentTimeMillis() + "");
		return params;
	}

	/**
	 * 发送请求
	 */
	public static void sendRequest(String Url, Map<String, String> params) {
		// Fire and forget: no extra fields, no signing and no listener, with the map sent as
		// headers.
		OkRequestBuilder.create().setUrl(Url).setHeaders(params).setBody("请求连接").build().connectAsync();
	}

	public static void checkLoginStatus(String result){
		if(!loginCheckEnabled){
			return;
		}
		try {
			JSONObject jsonObject = JsonUtil.parse(result);
			if(jsonObject != null){
				// optString returns an empty string for a missing key, so an absent field never
				// matches.
				String code = jsonObject.optString("code");
				String msg = jsonObject.optString("msg");
				String resultCode = jsonObject.optString("result");
				// Triggers on code 401, or on result error together with a message containing 请登录.
				// Example: {"code":"401"} broadcasts, and so does {"result":"error","msg":"请登录"}.
				if("401".equals(code) || ("error".equals(resultCode) && msg != null && msg.contains("请登录"))){
					Intent intent = new Intent("android.intent.action.driver.start.login");
					context.sendBroadcast(intent);
				}
			}
		} catch (Exception e) {
			// Bad JSON or a missing context only prints the stack trace, so the caller's flow goes
			// on.
			e.printStackTrace();
		}
	}

	private static Map<String, String> signIfNeeded(String url, Map<String, String> params) {
		// Empty URLs and null maps pass through unchanged.
		if (TextUtils.isEmpty(url) || params == null) {
			return params;
		}
		// Only URLs containing driverTradeApi are signed; every other URL gets the map back as
		// given.
		if (url.contains("driverTradeApi")) {
			HashMap<String, String> signParams = new HashMap<>();
			if (params instanceof HashMap) {
				// A HashMap is handed to the signer as is, not copied; other map types are copied
				// key by key into a new HashMap.
				signParams = (HashMap<String, String>) params;
			} else {
				Iterator<String> iterator = params.keySet().iterator();
				while (true) {
					if (!iterator.hasNext()) {
						break;
					}
					String key = iterator.next();
					signParams.put(key, params.get(key));
				}
			}
			// The map returned by getSignMap replaces the caller's, so callers must use the return
			// value.
			return BoxUtils.getSignMap(signParams, signEnabled);
		}
		return params;
	}
}
