/*
 * Decodes local images at full or reduced size, writes bitmaps to files and copies image files
 * into the shared Pictures directory. Every read path first checks FileUtil.isFileExists and
 * returns null or shows a toast when the file is missing, so callers must handle a null bitmap.
 * The size-limited decoders all lead into createFixLengthBitmapMax, which reads the image bounds
 * before decoding pixels. save and saveToGallery each open their own streams and close them in
 * finally blocks.
 */
package com.bradeno.baselib.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 位图读写：按最大边长缩小解码本地图片、保存为文件、存入相册。
 */
public class BitmapUtil {

	/**
	 * Full-size decode with no sampling; returns null when the path is empty, missing or a
	 * directory.
	 */
	public static Bitmap decodeFile(String path) {
		if (!FileUtil.isFileExists(path)) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}

	/** 解码本地图片，宽度不超过 maxWidth（按 2 的幂缩小采样）。 */
	public static Bitmap load(String path, int maxWidth) {
		// Integer.MAX_VALUE as the height limit means only the width decides the sample size.
		return createFixLengthBitmapMax(path, maxWidth, Integer.MAX_VALUE);
	}

	public static Bitmap loadBitmap(String path, int maxWidth) {
		return load(path, maxWidth);
	}

	public static Bitmap decodeBitmap(String path, int maxWidth) {
		return load(path, maxWidth);
	}

	/** 解码本地图片，宽不超过 maxWidth、高不超过 maxHeight（按 2 的幂缩小采样）。 */
	public static Bitmap createFixLengthBitmapMax(String path, int maxWidth, int maxHeight) {
		if (!FileUtil.isFileExists(path)) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass fills only outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample until both scaled sides fit, and a limit of zero or less disables
		// scaling. Example: a 4000x3000 image with maxWidth 1080 goes 1, then 2 (2000 wide), then
		// 4 (1000 wide), so it decodes at 1000x750.
		while (maxWidth > 0 && maxHeight > 0
				&& (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight)) {
			sample *= 2;
		}
		// Must be reset, or the second decode would again return only bounds and no bitmap.
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 把位图按 JPEG（扩展名为 .png 时按 PNG）写到 path，必要时建立上级目录。 */
	public static void save(String path, Bitmap bitmap) {
		if (path == null || bitmap == null) {
			return;
		}
		File file = new File(path);
		if (file.getParentFile() != null && !file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Only a case-insensitive .png suffix selects PNG; any other name is written as JPEG
			// at quality 100.
			Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
					? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
			bitmap.compress(format, 100, out);
		} catch (IOException e) {
			LogUtil.e("BitmapUtil", "save " + path + " failed: " + e.getMessage());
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

	public static void saveBitmap(String path, Bitmap bitmap) {
		save(path, bitmap);
	}

	/** 把本地图片复制到相册目录并通知媒体库。 */
	public static void saveToGallery(Activity activity, String path) {
		if (!FileUtil.isFileExists(path)) {
			AppUtil.showToast(activity, "图片不存在");
			return;
		}
		// The target keeps the source file's name, so an existing picture with that name in the
		// directory is overwritten.
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File target = new File(dir, new File(path).getName());
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(path);
			out = new FileOutputStream(target);
			byte[] buffer = new byte[4096];
			int n;
			// Copies in 4 KB chunks until read reports the end of the stream.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			// The media scanner broadcast is sent only after the copy finished without an
			// IOException, so the gallery indexes a complete file.
			activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
			AppUtil.showToast(activity, "已保存到相册");
		} catch (IOException e) {
			AppUtil.showToast(activity, "保存失败");
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				// ignore
			}
		}
	}
}
