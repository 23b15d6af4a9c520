/*
 * init must come first: it stores the context that setup reads and opens the preference file.
 * initConfig depends only on the debug flag. setup does nothing but log until a context exists.
 */
package com.bradeno.baselib.global;

import android.content.Context;

import com.bradeno.baselib.config.AppDirs;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.config.UrlConfig;
import com.bradeno.baselib.utils.LogUtil;

/**
 * 基础库启动：init 记下应用上下文并打开偏好存储，initConfig 按调试开关选择测试或正式地址，
 * setup 建立缓存根目录及其子目录。应用在 onCreate 中依次调用三者。
 */
public class GlobalInitializer {

	public static void init(Context application) {
		GlobalConfig.setContext(application);
		SharedPrefs.open(application);
	}

	public static void initConfig(Context application) {
		// The argument is not read. The choice comes from GlobalConfig's flag, which is false
		// unless setDebug ran earlier, so calling setDebug after this has no effect on the
		// environment.
		UrlConfig.setTestEnvironment(GlobalConfig.isDebug());
	}

	public static void setup() {
		Context context = GlobalConfig.getContext();
		if (context == null) {
			LogUtil.e("GlobalInitializer", "setup before init");
			return;
		}
		// The temp, download and voice directories are created only when initRootDir reports
		// success, so a failed root leaves all three untouched.
		if (AppDirs.initRootDir(context)) {
			AppDirs.initTmpDir();
			AppDirs.initDownloadDir(context);
			AppDirs.initVoiceDir(context);
		}
	}
}
