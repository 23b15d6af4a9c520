/*
 * Writes a string as UTF-8 under the jsoncache folder of the app files directory, one file per
 * key, and CacheFiles reads the same files back.
 */
package com.bradeno.baselib.utils;

import com.bradeno.baselib.global.GlobalConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把 JSON 缓存写到应用私有目录 jsoncache/ 下，文件名即缓存键。
 */
public class CacheWriter {

	/**
	 * Creates the jsoncache directory as a side effect. Returns null when no context is set or the
	 * key is null, which makes both save and CacheFiles.load do nothing.
	 */
	static File cacheFile(String key) {
		if (GlobalConfig.getContext() == null || key == null) {
			return null;
		}
		File dir = new File(GlobalConfig.getContext().getFilesDir(), "jsoncache");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, key);
	}

	public static void save(String key, String data) {
		File file = cacheFile(key);
		if (file == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			// Opening without append replaces any earlier content, and null data leaves an empty
			// file.
			out = new FileOutputStream(file);
			out.write((data == null ? "" : data).getBytes("UTF-8"));
		} catch (IOException e) {
			LogUtil.e("CacheWriter", "save " + key + " failed: " + e.getMessage());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}
}
