/*
 * Collects device and app facts: a persisted device identifier, IP addresses, foreground state,
 * telephony ID, model, serial, free storage, tablet size and manifest meta-data. getMacAddress is
 * the only method that stores anything, caching its answer in PreferenceHelper under "macAddress"
 * so later calls return the same string. Failed lookups give fallbacks such as null, "" or false
 * instead of throwing, except where a system call itself throws.
 */
package tf56.wallet.compat.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

import tf56.wallet.compat.storage.PreferenceHelper;

public class DeviceUtil {
	private static int instanceCount = 0;

	/**
	 * 获取mac地址
	 * 
	 * @param context
	 * @return
	 */
	public static String getMacAddress(Context context) {
		// A cached value wins, so the Wi-Fi lookup and the UUID fallback run at most until
		// something has been stored.
		String macAddress = PreferenceHelper.getString("macAddress", null);
		if (TextUtils.isEmpty(macAddress)) {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (wifi.isWifiEnabled()) {
				WifiInfo info = wifi.getConnectionInfo();
				if (info != null) {
					macAddress = info.getMacAddress();
					// Android 6 and later report that fixed value instead of the real hardware
					// address, so it counts as no address and falls through to the UUID.
					if (!TextUtils.isEmpty(macAddress) && !"02:00:00:00:00:00".equals(macAddress)) {
						PreferenceHelper.putString("macAddress", macAddress);
						return macAddress;
					}
				}
			}
			// With Wi-Fi off, no connection info or no usable address, a random UUID is stored and
			// returned, giving a per-install identifier that lasts as long as the preferences do.
			macAddress = UUID.randomUUID().toString();
			PreferenceHelper.putString("macAddress", macAddress);
		}
		return macAddress;
	}

	/**
	 * Null from the command (no HWaddr line) gives a fresh random UUID that is not stored; a
	 * failed command gives "" after trimming.
	 */
	private static String getMacFromIfconfig() {
		String macAddress;
		String result = runCommandAndFind("busybox ifconfig", "HWaddr");

		if (result == null) {
			return UUID.randomUUID().toString();
		}

		// handle the return result
		if (result.length() > 0 && result.contains("HWaddr")) {
			// Drops everything up to and including the six letters of "HWaddr" and also the line's
			// last character, then lowercases; the later trim removes the leading space before the
			// address.
			String mac = result.substring(result.indexOf("HWaddr") + 6, result.length() - 1);
			if (mac.length() > 1) {
				result = mac.toLowerCase();
			}
		}

		macAddress = result.trim();

		return macAddress;
	}

	// returns the first output line containing find, null if none does, "" on failure
	private static String runCommandAndFind(String command, String find) {
		String result = null;
		String line = "";
		try {
			Process proc = Runtime.getRuntime().exec(command);
			InputStreamReader reader = new InputStreamReader(proc.getInputStream());
			BufferedReader bufferedReader = new BufferedReader(reader);

			// Reading stops at the first matching line, so output after it is never read; earlier
			// lines are logged under the "test" tag.
			while ((line = bufferedReader.readLine()) != null) {

				// find result and break
				if (line.contains(find)) {
					result = line;
					break;
				}

				Log.i("test", "line: " + line);
			}

			Log.i("test", "result: " + result);

		} catch (Exception e) {
			result = "";
			e.printStackTrace();
		}

		return result;
	}

	public static String getWifiIpAddress(Activity activity) {
		WifiManager wifiMgr = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		if (wifiMgr.isWifiEnabled()) {
			WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
			// WifiInfo packs the IPv4 address lowest byte first, which is why formatIpAddress
			// prints bytes from the low end: bytes 0x0A, 0x02, 0x03, 0x04 from low to high print
			// as 10.2.3.4.
			int ip = wifiInfo.getIpAddress();
			return formatIpAddress(ip);
		} else {
			return getFirstNonLoopbackIp();
		}
	}

	/**
	 * Interfaces and their addresses are checked in enumeration order and the first non-loopback
	 * one, IPv4 or IPv6, is returned; null when none exists or enumeration fails.
	 */
	private static String getFirstNonLoopbackIp() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddress = intf.getInetAddresses(); enumIpAddress.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddress.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("", ex.toString());
		}
		return null;
	}

	/**
	 * 移动网络ip地址
	 * 
	 * @return
	 */
	public static String getIpAddress2() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddress = intf.getInetAddresses(); enumIpAddress.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddress.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("WifiPreferencIpAddress", ex.toString());
		}
		return null;
	}

	private static String formatIpAddress(int ipInt) {
		StringBuilder sb = new StringBuilder();
		sb.append(ipInt & 0xFF).append(".");
		sb.append((ipInt >> 8) & 0xFF).append(".");
		sb.append((ipInt >> 16) & 0xFF).append(".");
		sb.append((ipInt >> 24) & 0xFF);
		return sb.toString();
	}

	/**
	 * 判断APP是否处于前台
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isAppInForeground(Context context) {
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);

			for (ActivityManager.RunningTaskInfo task : taskList) {
				if (task.topActivity.getPackageName().equals(context.getPackageName()) && task.baseActivity.getPackageName().equals(context.getPackageName())) {
					return true;
				}
			}
		} catch (Exception e) {
			Log.e("appUtil", e.getMessage());
		}
		return false;
	}

	public static String getDeviceId(Context context){
		
		// Returns "" only when there is no telephony service; otherwise whatever the service
		// reports, which can be null.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
	        return tm.getDeviceId();
		} 
		return "";
	}
	
	/**
	 * 获取手机设备型号
	 * 
	 * @return
	 */
	public static String getDeviceModel() {
		// Brand and model are joined with no separator, e.g. brand "b" and model "m" give "bm"; ""
		// when both are empty or null.
		String brand = android.os.Build.BRAND;
		String model = android.os.Build.MODEL;
		StringBuilder builder = null;
		if (!TextUtils.isEmpty(brand) || !TextUtils.isEmpty(model)) {
			builder = new StringBuilder();
			if (!TextUtils.isEmpty(brand)) {
				builder.append(brand);
			}
			if (!TextUtils.isEmpty(model)) {
				builder.append(model);
			}
		}
		return builder == null ? "" : builder.toString();
	}

	/**
	 * 获取手机系统版本号
	 * 
	 * @return
	 */
	public static String getSystemVersion() {
		String systemVersion = android.os.Build.VERSION.RELEASE;
		// A null or empty release string becomes "".
		return TextUtils.isEmpty(systemVersion) ? "" : systemVersion;
	}

	/**
	 * 获取手机的序列号
	 * 
	 * @return
	 */
	public static String getSerialNumber() {
		String seriai = "";
		try {
			seriai = android.os.Build.SERIAL;
		} catch (Exception e) {
			e.printStackTrace();
			seriai = "";
		}
		return seriai;
	}

	public static boolean hasAvailableStorage() {
		long memoryInKb = 0l;
		// Measures free space in KB on external storage when writable, otherwise on the data
		// partition; only more than 5 KB counts as available.
		if (StorageUtils.canWriteExternalStorage()) {
			memoryInKb = StorageUtils.getExternalAvailableKb();
		} else {
			memoryInKb = StorageUtils.getDataAvailableKb();
		}
		return (memoryInKb > 5);
	}

	public static boolean isTablet(Context context) {
		// Masks the screen size bits of screenLayout, so both large and xlarge screens count as
		// tablets.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * 根据key获取Metadata中对应的数据
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getMetaDataString(Context context, String key) {
		// Stays null for a null context, an empty key, an unknown package, missing meta-data or an
		// absent key.
		String data = null;
		if (context != null && !TextUtils.isEmpty(key)) {
			try {
				PackageManager pm = context.getPackageManager();
				if (pm != null) {
					ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
					if (appInfo != null && appInfo.metaData != null) {
						data = appInfo.metaData.getString(key);
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return data;
	}

}
