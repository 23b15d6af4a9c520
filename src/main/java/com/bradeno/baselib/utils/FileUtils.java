/*
 * Builds the app root directory path and makes directory paths end with a separator.
 * getRootDirPath uses external storage when it is mounted and writable, otherwise the context's
 * files directory, then appends tf56. It only builds a string, so makeDirs must be called to
 * create the directory.
 */
package com.bradeno.baselib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * 目录路径工具：应用根目录、建目录、补全目录末尾的分隔符。
 */
public class FileUtils {

	public static final String ROOT_DIR_NAME = "tf56";

	/**
	 * 应用根目录（以分隔符结尾）：外部存储可用时在外部存储下，否则在应用私有目录下。
	 */
	public static String getRootDirPath(Context context) {
		File base = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			base = Environment.getExternalStorageDirectory();
		}
		// Falls back to internal storage only when a context exists. With a null context an
		// unwritable external root is still used, and with neither root the result is null.
		if (base == null || (!base.canWrite() && context != null)) {
			base = context != null ? context.getFilesDir() : null;
		}
		if (base == null) {
			return null;
		}
		return base.getPath() + File.separator + ROOT_DIR_NAME + File.separator;
	}

	public static void makeDirs(String dirPath) {
		if (dirPath != null) {
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
	}

	/** 目录路径补全末尾的分隔符；null 返回空串。 */
	public static String getDirPath(String dirPath) {
		if (dirPath == null) {
			return "";
		}
		// Example: /x/y becomes /x/y/, and /x/y/ stays unchanged.
		return dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
	}

	/**
	 * 关闭流，忽略关闭时的异常；null 不做处理。
	 */
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// Close failures are printed, not rethrown.
				e.printStackTrace();
			}
		}
	}
}
