/*
 * Prepares the base library from the launch screen. Directories are created only when AppDirs has
 * no root yet, and the stored fingerprint is always refreshed.
 */
package com.bradeno.baselib.core;

import com.bradeno.baselib.config.AppDirs;
import com.bradeno.baselib.global.GlobalInitializer;
import com.bradeno.baselib.safe.SafeClientHelper;

/**
 * 启动页上的基础库准备：缓存目录尚未建立时补建，并刷新保存的设备指纹。
 */
public class BaseLibInitializer {

	public static void init() {
		if (AppDirs.getRootDir() == null) {
			GlobalInitializer.setup();
		}
		SafeClientHelper.refresh();
	}
}
