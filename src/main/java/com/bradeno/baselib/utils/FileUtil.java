/*
 * Path checks, deletion and renaming built on java.io.File. exists accepts directories, while
 * isFileExists and its aliases also require a regular file; isLocalFile and the bitmap helpers use
 * that stricter check.
 */
package com.bradeno.baselib.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * 本地文件的判断、删除与改名。
 */
public class FileUtil {

	public static boolean exists(String path) {
		return !TextUtils.isEmpty(path) && new File(path).exists();
	}

	public static boolean isFileExists(String path) {
		return exists(path) && new File(path).isFile();
	}

	public static boolean fileExists(String path) {
		return isFileExists(path);
	}

	public static boolean isFileExist(String path) {
		return isFileExists(path);
	}

	/** 本地路径（绝对路径或 file:// 地址）且文件存在时为 true，网络地址为 false。 */
	public static boolean isLocalFile(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		if (path.startsWith("file://")) {
			path = path.substring("file://".length());
		} else if (path.contains("://")) {
			return false;
		}
		return isFileExists(path);
	}

	public static void deleteFile(String path) {
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			// Directories are ignored, and the result of delete is not passed back.
			if (file.isFile()) {
				file.delete();
			}
		}
	}

	/**
	 * 删除目录下的全部内容；deleteSelf 为 true 时连目录本身一起删除。返回是否全部删除成功。
	 */
	public static boolean deleteDirectory(String dirPath, boolean deleteSelf) {
		if (TextUtils.isEmpty(dirPath)) {
			return false;
		}
		return deleteDirectory(new File(dirPath), deleteSelf);
	}

	/**
	 * Depth-first recursion: each subdirectory is emptied and removed before its parent.
	 */
	public static boolean deleteDirectory(File dir, boolean deleteSelf) {
		if (dir == null || !dir.exists()) {
			return false;
		}
		boolean ok = true;
		File[] children = dir.listFiles();
		// listFiles is null when the path is not a directory or cannot be listed, and then only
		// the deleteSelf step runs.
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					// Non-short-circuit &= keeps deleting the remaining entries after a failure
					// while still reporting false.
					ok &= deleteDirectory(child, true);
				} else {
					ok &= child.delete();
				}
			}
		}
		if (deleteSelf) {
			ok &= dir.delete();
		}
		return ok;
	}

	public static void clearDir(String dirPath, boolean deleteSelf) {
		deleteDirectory(dirPath, deleteSelf);
	}

	/** 改名；目标已存在时先删除。 */
	public static void renameFile(String fromPath, String toPath) {
		// Both paths must be non-null, because File's constructor rejects null.
		File from = new File(fromPath);
		if (!from.exists()) {
			return;
		}
		File to = new File(toPath);
		if (to.exists()) {
			to.delete();
		}
		// The result of renameTo is discarded, so the method reports nothing to the caller.
		from.renameTo(to);
	}
}
