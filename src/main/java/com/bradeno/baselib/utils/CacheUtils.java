/*
 * Calls AppDirs.clearAll, then empties the context's cache directory but keeps the directory
 * itself; a null context skips the second step.
 */
package com.bradeno.baselib.utils;

import android.content.Context;

import com.bradeno.baselib.config.AppDirs;

/**
 * 清除缓存：内存中的 JSON 缓存与应用缓存目录中的文件。
 */
public class CacheUtils {

	public static void clear(Context context) {
		AppDirs.clearAll();
		if (context != null) {
			FileUtil.deleteDirectory(context.getCacheDir(), false);
		}
	}
}
