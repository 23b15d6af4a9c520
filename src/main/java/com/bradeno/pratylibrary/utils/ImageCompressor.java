/*
 * Reads the image size first, doubles a sample size until the long side fits 1280 pixels, decodes
 * at that size and writes the result as JPEG to targetPath.
 */
package com.bradeno.pratylibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片：长边缩到 1280 像素以内，按 JPEG 80% 质量写到目标路径。
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;

    /**
     * Returns targetPath, or sourcePath itself when the image cannot be read or written.
     */
    public static String compressImage(String sourcePath, String targetPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        int sample = 1;
        // Example: 4000x3000 tests 4000, then 2000, then 1000, so sample is 4 and the decode is
        // 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        // Null means the source could not be decoded, so the original path goes back unchanged.
        if (bitmap == null) {
            return sourcePath;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(targetPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return targetPath;
        } catch (IOException e) {
            return sourcePath;
        } finally {
            // Recycled on both the success and the failure path, after compress has finished with
            // it.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // the file stays as far as it was written
                }
            }
        }
    }
}
