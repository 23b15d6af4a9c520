/*
 * Builds cache file paths from a directory and an image URL, checks whether such files exist, and
 * shows decoded bitmaps in ImageViews. buildFilePath is the path rule that cachedFileExists and
 * loadImageIntoView share, so a file saved under that path is the one both find. The view setters
 * swallow failures and leave the view as it was.
 */
package com.bradeno.tradedriver.common.constants;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.BitmapUtil;
import com.bradeno.baselib.utils.FileNameUtils;
import com.bradeno.baselib.utils.FileUtils;

import java.io.File;

/**
 * 图片文件帮助类
 */

@NBSInstrumented
public class ImageFileHelper {
    public static String buildFilePath(String directory, String url) {
        return FileUtils.getDirPath(directory) + FileNameUtils.fromUrl(url);
    }

    public static void setImageFromBytes(ImageView imageView, byte[] bytes) {
        if (imageView != null && bytes != null) {
            // A null view or byte array, or bytes that decode to null, leave the view unchanged.
            // An exception thrown while setting the bitmap is ignored.
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                try {
                    imageView.setImageBitmap(bitmap);
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Whether the directory holds a file of that name.
     */
    public static boolean exists(String directory, String fileName) {
        return fileExists(FileUtils.getDirPath(directory) + fileName);
    }

    public static boolean cachedFileExists(String directory, String url) {
        String path = buildFilePath(directory, url);
        File file = new File(path);
        return file.exists();
    }

    /**
     * Returns true only when the file decodes and the view takes it. A missing or undecodable file
     * gives false, and so does an exception from setImageBitmap, including the
     * NullPointerException from a null view.
     */
    public static boolean loadImageIntoView(ImageView view, String directory, String url) {
        String path = buildFilePath(directory, url);
        Bitmap bitmap = BitmapUtil.decodeFile(path);

        if( bitmap != null ) {
            try {
                view.setImageBitmap(bitmap);
                return true;
            } catch ( Exception e) {

            }
        }
        return false;
    }
}
