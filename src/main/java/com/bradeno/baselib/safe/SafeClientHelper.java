/*
 * Starts the fingerprint library with the debug flag from GlobalConfig and stores its current
 * value in shared preferences under KEY_DFP.
 */
package com.bradeno.baselib.safe;

import android.content.Context;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.global.GlobalConfig;
import com.bradeno.security.DeviceFingerprint;

/**
 * 设备指纹：启动设备指纹库，并把已取得的指纹保存在 "SAFE_CLIENT_DFP" 下（尚未取得时为空串）。
 */
public class SafeClientHelper {

	public static final String KEY_DFP = "SAFE_CLIENT_DFP";

	public static void init(Context context) {
		DeviceFingerprint.initFingerprint(context, GlobalConfig.isDebug());
		// Stores a value right after setup; each later call to refresh overwrites it with whatever
		// the library returns at that time.
		refresh();
	}

	/** 把当前指纹写入偏好存储。 */
	public static void refresh() {
		SharedPrefs.putString(KEY_DFP, DeviceFingerprint.getDeviceFingerprint());
	}
}
