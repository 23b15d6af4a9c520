/*
 * Holds the constants the loader shares: memory and disk cache limits in bytes, the URI prefixes
 * for resources, files and assets, and the size codes passed from ImageLoader.computeSizeResult to
 * ResizeControllerListener.
 */
package com.bradeno.imageloader.config;

import android.content.Context;
import android.util.TypedValue;

public class ImageConstants {
    /**
     * DefaultPoolParamsSupplier uses this as the entry-count cap for the decoded-bitmap memory
     * cache.
     */
    public static final int MAX_BITMAP_COUNT = 256;

    public static final int DEFAULT_DISK_LOW_SPACE_SIZE = 2097152;
    public static final int
            DEFAULT_DISK_VERY_LOW_SPACE_SIZE = 10485760;
    public static final int DEFAULT_DISK_CACHE_SIZE = 41943040;

    public static final int SMALL_DISK_LOW_SPACE_SIZE = 2097152;
    public static final int
            SMALL_DISK_VERY_LOW_SPACE_SIZE = 10485760;
    public static final int SMALL_DISK_CACHE_SIZE = 20971520;

    public static final String RES_URI_PREFIX = "res:///";
    public static final String FILE_URI_PREFIX = "file://";
    public static final String ASSET_URI_PREFIX = "asset:///";

    public static final int SIZE_CODE_WRAP_BOTH = 0;  //高宽都是wrap_content
    public static final int SIZE_CODE_WRAP_WIDTH = 1;  //高确定，宽为wrap_content
    public static final int SIZE_CODE_WRAP_HEIGHT = 2;  //高为wrap_content，宽确定
    public static final int SIZE_CODE_FIXED = 3;  //高度和宽度都为固定值

    /**
     * 以dip为单位转换到px
     */
    public static int dipToPixels(Context context) {
        // Always converts a fixed 150 dp, whatever the caller needs. With a display density of 2.0
        // that gives 300 px, and the int cast truncates any fraction.
        int dipPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150f,
                context.getResources().getDisplayMetrics());
        return dipPixels;
    }

}
