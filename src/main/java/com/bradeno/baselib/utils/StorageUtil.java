/*
 * Builds image folder paths under the app root dir, or under the temp dir when the root is null,
 * and creates the folder on every call before returning its path.
 */
package com.bradeno.baselib.utils;

import com.bradeno.baselib.config.AppDirs;

import java.io.File;

/**
 * 圈子发布用的图片目录，都在应用根目录下；调用时目录不存在就建立。
 */
public class StorageUtil {

	private static String dir(String name) {
		String root = AppDirs.getRootDir();
		if (root == null) {
			root = AppDirs.getTmpDir();
		}
		// The returned path always ends with File.separator, so callers can append a file name
		// directly.
		String path = FileUtils.getDirPath(root) + name + File.separator;
		FileUtils.makeDirs(path);
		return path;
	}

	public static String getImageDir() {
		return dir("image");
	}

	public static String getTempImageDir() {
		return dir("image" + File.separator + "temp");
	}

	public static String getUploadThumbDir() {
		return dir("image" + File.separator + "upload_thumb");
	}
}
