/*
 * Reads the whole cache file for a key as UTF-8 text, resolving the path through
 * CacheWriter.cacheFile so reads and writes share one location. Returns null when the file is
 * absent or reading fails, while an empty file yields an empty string.
 */
package com.bradeno.baselib.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 读取 CacheWriter 写下的缓存文件；文件不存在或读取失败时返回 null。
 */
public class CacheFiles {

	public static String load(String key) {
		File file = CacheWriter.cacheFile(key);
		if (file == null || !file.isFile()) {
			return null;
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}
}
