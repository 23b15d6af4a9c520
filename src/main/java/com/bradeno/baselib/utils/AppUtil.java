package com.bradeno.baselib.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 应用通用工具：防重复点击、提示、数字解析、号码与密码校验、设备与版本信息、角色。
 */
public class AppUtil {

	/** 应用使用者的角色。 */
	public enum Role {
		/**
		 * Order matters: getRoleValue and getRoleCode use the ordinal plus one, so DRIVER is 1,
		 * OWNER 2 and MERCHANT 3; inserting or reordering constants changes those values.
		 */
		DRIVER, OWNER, MERCHANT
	}

	/** 两次点击间隔小于此值视为重复点击（毫秒）。 */
	private static final long CLICK_INTERVAL = 800;
	/**
	 * Shared by every caller of the click helpers; isDoubleClick is synchronized so the read,
	 * compare and write on it happen together.
	 */
	private static long lastClickTime;

	// ---------------------------------------------------------------- 点击

	/** 距上次点击不足 CLICK_INTERVAL 时返回 true（此次点击应忽略）。 */
	public static synchronized boolean isDoubleClick() {
		long now = System.currentTimeMillis();
		long delta = now - lastClickTime;
		// A negative delta, as after the system clock is set back, counts as a new click. Example:
		// last accepted at 10000 ms, a tap at 10500 gives 500 < 800 and is ignored; a tap at 10900
		// gives 900 and is accepted.
		if (delta >= 0 && delta < CLICK_INTERVAL) {
			return true;
		}
		// Updated only for accepted clicks, so during a steady run of taps one is accepted every
		// 800 ms, measured from the last accepted tap.
		lastClickTime = now;
		return false;
	}

	public static boolean isFastClick() {
		return isDoubleClick();
	}

	public static boolean isFastDoubleClick() {
		return isDoubleClick();
	}

	public static boolean clickFilter() {
		return isDoubleClick();
	}

	// ---------------------------------------------------------------- 提示

	public static void showToast(Context context, String msg) {
		if (context == null || TextUtils.isEmpty(msg)) {
			return;
		}
		// The application context is used when there is one, so the toast is not tied to an
		// Activity.
		Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
				msg, Toast.LENGTH_SHORT).show();
	}

	public static void showTip(Context context, String msg) {
		showToast(context, msg);
	}

	public static void vibrate(Activity activity, long millis) {
		// A null activity throws NullPointerException; only the service lookup is null-checked.
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(millis);
		}
	}

	// ---------------------------------------------------------------- 数字

	private static String clean(String s) {
		// Trims and removes commas, so "1,234.5" parses as 1234.5; null becomes the empty string.
		return s == null ? "" : s.trim().replace(",", "");
	}

	/** 解析为 double；空或非数字为 0。 */
	public static double toDouble(String s) {
		try {
			String v = clean(s);
			// Text that is empty after cleaning gives 0 without an exception; "abc" also gives 0
			// through the catch.
			return v.length() == 0 ? 0 : Double.parseDouble(v);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static double strToDouble(String s) {
		return toDouble(s);
	}

	public static double parseDouble(String s) {
		return toDouble(s);
	}

	public static Float toFloat(String s) {
		// Parsed as double and then narrowed, so digits beyond float precision are rounded away.
		return (float) toDouble(s);
	}

	/** 解析为 int（小数取整数部分）；空或非数字为 0。 */
	public static int toInt(String s) {
		String v = clean(s);
		try {
			return v.length() == 0 ? 0 : Integer.parseInt(v);
		} catch (NumberFormatException e) {
			return (int) toDouble(v);
		}
	}

	public static int strToInt(String s) {
		return toInt(s);
	}

	public static int parseInt(String s) {
		return toInt(s);
	}

	public static Integer parseNumber(String s) {
		return toInt(s);
	}

	/** 解析为 long（小数取整数部分）；空或非数字为 0。 */
	public static long toLong(String s) {
		String v = clean(s);
		try {
			return v.length() == 0 ? 0L : Long.parseLong(v);
		} catch (NumberFormatException e) {
			return (long) toDouble(v);
		}
	}

	public static long strToLong(String s) {
		return toLong(s);
	}

	public static long parseLong(String s) {
		return toLong(s);
	}

	public static long toMillis(long time) {
		return time;
	}

	public static long toMillis(Date date) {
		// A null date gives 0.
		return date == null ? 0L : date.getTime();
	}

	/** 日期文本或毫秒数文本转为 Date（见 TimeFormatter.parse）。 */
	public static Date parseTime(String text) {
		return TimeFormatter.parse(text);
	}

	public static String getCurrentTime() {
		return TimeFormatter.getCurrentTime();
	}

	// ---------------------------------------------------------------- 校验

	public static boolean isNumeric(String s) {
		// Optional leading minus, digits and an optional fraction; "1.", ".5" and "+1" do not
		// match.
		return s != null && s.matches("-?\\d+(\\.\\d+)?");
	}

	public static boolean isNumber(String s) {
		return isDigits(s);
	}

	public static boolean isDigits(String s) {
		// Digits only, with no sign; the empty string does not match.
		return s != null && s.matches("\\d+");
	}

	/** 11 位、以 1 开头的手机号。 */
	public static boolean isMobileNumber(String s) {
		// Surrounding whitespace is trimmed before matching, but a leading plus or inner spaces
		// and dashes do not match.
		return s != null && s.trim().matches("1\\d{10}");
	}

	public static boolean isPhoneNumber(String s) {
		return isMobileNumber(s);
	}

	/** 固定电话：区号 3-4 位（可带 "-"）加 7-8 位号码。 */
	public static boolean isFixedPhone(String s) {
		// Must start with 0; "010-12345678" and "07551234567" both match.
		return s != null && s.trim().matches("0\\d{2,3}-?\\d{7,8}");
	}

	public static boolean isValidPhoneNumber(String s, boolean allowFixedPhone) {
		return isMobileNumber(s) || (allowFixedPhone && isFixedPhone(s));
	}

	/** 6 到 20 位，只含字母、数字和常用符号，不含空白。 */
	public static boolean isValidPassword(CharSequence password) {
		// Characters 0x21 to 0x7e are printable ASCII without the space, so any Chinese character
		// or space fails the check.
		return password != null && password.toString().matches("[\\x21-\\x7e]{6,20}");
	}

	/** 密码强度：空为 0，按含数字、字母、其他符号的种类数计 1 到 3。 */
	public static int getPasswordStrength(String password) {
		if (TextUtils.isEmpty(password)) {
			return 0;
		}
		boolean digit = false, letter = false, other = false;
		for (int i = 0; i < password.length(); i++) {
			char c = password.charAt(i);
			// Character.isDigit also accepts non-ASCII digits, while letters are ASCII only, so a
			// Chinese character counts as other. Example: "abc123" gives 2 and "abc123!" gives 3.
			if (Character.isDigit(c)) {
				digit = true;
			} else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
				letter = true;
			} else {
				other = true;
			}
		}
		return (digit ? 1 : 0) + (letter ? 1 : 0) + (other ? 1 : 0);
	}

	/** 强度文字：1 弱，2 中，3 强，其他为空串。 */
	public static String getPasswordStrengthText(String password) {
		// An empty or null password scores 0 and so gives the empty string.
		switch (getPasswordStrength(password)) {
			case 1:
				return "弱";
			case 2:
				return "中";
			case 3:
				return "强";
			default:
				return "";
		}
	}

	/** 强度文字转回级别数字文本（"弱" 为 "1"，"中" 为 "2"，"强" 为 "3"），其他为空串。 */
	public static String parseLevel(String levelText) {
		// Only exact matches count; null or any other text gives the empty string.
		if ("弱".equals(levelText)) {
			return "1";
		}
		if ("中".equals(levelText)) {
			return "2";
		}
		if ("强".equals(levelText)) {
			return "3";
		}
		return "";
	}

	public static String removeSpaces(String s) {
		// Removes every whitespace character, tabs and line breaks included; null becomes empty.
		return s == null ? "" : s.replaceAll("\\s", "");
	}

	/** 只含汉字、字母、数字与常用标点（不含表情和特殊符号）。 */
	public static boolean isPairedContent(String s) {
		return s != null && s.matches("[\\u4e00-\\u9fa5a-zA-Z0-9\\s,.!?;:'\"()，。！？；：、“”‘’（）《》…\\-]*");
	}

	public static boolean isChineseOrLetter(String s) {
		// Needs at least one character; digits, spaces and punctuation fail.
		return s != null && s.matches("[\\u4e00-\\u9fa5a-zA-Z]+");
	}

	// ---------------------------------------------------------------- 角色

	public static String getRoleName(Role role) {
		// Lower-cased constant name, for example "merchant"; null gives the empty string.
		return role == null ? "" : role.name().toLowerCase(Locale.US);
	}

	/** 签名使用的角色值：司机 1，货主 2，商户 3。 */
	public static String getRoleValue(Role role) {
		// Null is treated as DRIVER. Example: MERCHANT has ordinal 2 and gives "3".
		return String.valueOf(role == null ? 1 : role.ordinal() + 1);
	}

	/** 请求中的 sourcecode：司机为 "0101010101"，末两位随角色值变化。 */
	public static String getRoleCode(Role role) {
		// Two-digit, zero-padded suffix after a fixed prefix: OWNER gives "0101010102" and
		// MERCHANT "0101010103".
		return String.format(Locale.US, "01010101%02d", role == null ? 1 : role.ordinal() + 1);
	}

	// ---------------------------------------------------------------- 版本与元数据

	private static PackageInfo packageInfo(Context context) {
		try {
			// Any failure, a missing package included, yields null so callers can fall back.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getVersionName(Context context) {
		PackageInfo info = context == null ? null : packageInfo(context);
		// A null context, a failed lookup or a missing version name all give the empty string.
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static String getAppVersion(Context context) {
		return getVersionName(context);
	}

	public static String getApkVerion(Context context) {
		return getVersionName(context);
	}

	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = ai.metaData;
			// Manifest values may be numbers or booleans, so String.valueOf turns them into text,
			// for example 123 into "123"; a missing key gives the empty string.
			if (meta != null && meta.get(key) != null) {
				return String.valueOf(meta.get(key));
			}
		} catch (Exception e) {
			// Every failure, a null context included, is logged and ends at the empty-string
			// return.
			LogUtil.e("AppUtil", "meta-data " + key + ": " + e.getMessage());
		}
		return "";
	}

	public static String getMetaDataValue(Context context, String key) {
		return getMetaData(context, key);
	}

	public static String getAppMetaData(Context context, String key) {
		return getMetaData(context, key);
	}

	// ---------------------------------------------------------------- 设备

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getSerialNumber() {
		// Null becomes empty, so the concatenation in getDeviceId never includes the text "null".
		return Build.SERIAL == null ? "" : Build.SERIAL;
	}

	/** 由厂商、型号与序列号生成的设备标识。 */
	public static String getDeviceId() {
		// Name-based UUID built from an MD5 hash, so the same manufacturer, model and serial
		// always give the same id; getBytes uses the platform default charset.
		return UUID.nameUUIDFromBytes((Build.MANUFACTURER + Build.MODEL + getSerialNumber()).getBytes()).toString();
	}

	/** 设备标识：取 ANDROID_ID，取不到时用 getDeviceId()。 */
	public static String getDeviceId(Context context) {
		String id = null;
		if (context != null) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		// A null context or an empty ANDROID_ID falls back to the id derived from the hardware
		// values.
		return TextUtils.isEmpty(id) ? getDeviceId() : id;
	}

	/** IMEI；没有电话权限或取不到时用设备标识代替。 */
	public static String getImei(Context context) {
		String imei = null;
		try {
			// Without the phone-state permission this can throw SecurityException, and a null
			// context throws NullPointerException; both are caught and the fallback is used.
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				imei = tm.getDeviceId();
			}
		} catch (Exception e) {
			imei = null;
		}
		// Fallback order is IMEI, then ANDROID_ID, then the UUID from getDeviceId().
		return TextUtils.isEmpty(imei) ? getDeviceId(context) : imei;
	}

	public static String getPhoneIMEI(Context context) {
		return getImei(context);
	}

	public static String getUuid(Context context) {
		return getImei(context);
	}

	public static String getMacAddress(Context context) {
		String mac = null;
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wm == null ? null : wm.getConnectionInfo();
			mac = info == null ? null : info.getMacAddress();
		} catch (Exception e) {
			mac = null;
		}
		// A failure, a missing Wi-Fi service or a null address all give the empty string.
		return mac == null ? "" : mac;
	}

	public static String getMac(Context context) {
		return getMacAddress(context);
	}

	public static String getWifiIpAddress(Context context) {
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wm == null ? null : wm.getConnectionInfo();
			// 0 means no address is assigned, so it is treated as absent.
			if (info != null && info.getIpAddress() != 0) {
				int ip = info.getIpAddress();
				// The int holds the lowest byte first, so bytes are printed from the lowest up:
				// 0x0100A8C0 becomes 192.168.0.1.
				return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
			}
		} catch (Exception e) {
			// 没有 Wi-Fi
		}
		return "";
	}

	/** 本机 IP：先取 Wi-Fi 地址，没有时取第一个非回环的 IPv4 地址。 */
	public static String getIpAddress(Context context) {
		String ip = getWifiIpAddress(context);
		if (!TextUtils.isEmpty(ip)) {
			return ip;
		}
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			// Interfaces are scanned in enumeration order and the first match wins, so with
			// several interfaces the result depends on that order.
			while (nis != null && nis.hasMoreElements()) {
				Enumeration<InetAddress> addrs = nis.nextElement().getInetAddresses();
				while (addrs.hasMoreElements()) {
					InetAddress addr = addrs.nextElement();
					// A 4-byte address is IPv4; IPv6 addresses have 16 bytes and are skipped.
					if (!addr.isLoopbackAddress() && addr.getAddress().length == 4) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// 无网络接口
		}
		return "";
	}

	/** 网络类型："WIFI"、"2G"、"3G"、"4G"、"MOBILE"，无网络为空串。 */
	public static String getNetworkType(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			// No active network, or one that is not connected, gives the empty string.
			if (info == null || !info.isConnected()) {
				return "";
			}
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return "WIFI";
			}
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				// Mobile subtypes not listed here, including newer ones, report "MOBILE".
				switch (info.getSubtype()) {
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
						return "2G";
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
						return "3G";
					case TelephonyManager.NETWORK_TYPE_LTE:
						return "4G";
					default:
						return "MOBILE";
				}
			}
			// Any other connection type returns the platform's own type name unchanged.
			return info.getTypeName();
		} catch (Exception e) {
			// Covers a null context or a failed service call.
			return "";
		}
	}

	public static boolean isPad(Context context) {
		// The size bits are compared after masking, so LARGE and XLARGE screens count as a tablet
		// while SMALL and NORMAL do not.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/** 本应用的进程是否在前台。 */
	public static boolean isAppOnForeground(Context context) {
		if (context == null) {
			return false;
		}
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningAppProcesses may return null, which is treated as not in the foreground.
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		String packageName = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo p : processes) {
			// Only the process named exactly after the package matches, so a secondary process
			// with a suffixed name does not count.
			if (packageName.equals(p.processName)
					&& p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	public static boolean isAppRunningForeground(Context context) {
		return isAppOnForeground(context);
	}

	/** 本应用的进程是否在运行（任一重要级别）。 */
	public static boolean isAppRunning(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo p : processes) {
				if (context.getPackageName().equals(p.processName)) {
					return true;
				}
			}
		}
		return false;
	}

	/** 权限检查：返回 PackageManager.PERMISSION_GRANTED(0) 或 PERMISSION_DENIED(-1)。 */
	public static int checkPermission(Context context, String permission) {
		// Checked against this process's own pid and uid, so it reports what the app itself holds.
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}

	/** 按操作名检查权限（如 "FINE_LOCATION"、"COARSE_LOCATION"、"CAMERA"），0 为允许。 */
	public static int checkPermissionOp(Context context, String op) {
		String permission;
		if ("FINE_LOCATION".equals(op)) {
			permission = Manifest.permission.ACCESS_FINE_LOCATION;
		} else if ("COARSE_LOCATION".equals(op)) {
			permission = Manifest.permission.ACCESS_COARSE_LOCATION;
		} else {
			// Other names are appended to the "android.permission." prefix, so "CAMERA" checks
			// android.permission.CAMERA and the name must match the constant's suffix exactly.
			permission = "android.permission." + op;
		}
		return checkPermission(context, permission);
	}

	/** 关闭网页视图的硬件加速（改为软件绘制）。 */
	public static void disableHardwareAcceleration(WebView webView) {
		if (webView != null) {
			// The software layer applies to this view only; other views keep their hardware
			// drawing.
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}
}
