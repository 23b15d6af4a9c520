package com.bradeno.networklib.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

	/**
	 * The app's cache directory (external when mounted, else internal), with the sub folder dir
	 * created in it when dir is not empty.
	 */
	public static File getCacheDirectory(Context context, String dir) {
		File cacheDir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			cacheDir = context.getExternalCacheDir();
		}
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		if (dir != null && dir.length() > 0) {
			cacheDir = new File(cacheDir, dir);
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
		}
		return cacheDir;
	}
}
