package tf56.tradedriver.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

import tf56.tradedriver.util.FileUtils;
import tf56.tradedriver.util.Md5Util;

/**
 * The downloaded pictures: each is kept in its folder under the MD5 of its address (the name the
 * download queue writes it under).
 */
public class ImageCache {

    public static String getImagePath(String dir, String url) {
        return FileUtils.getDirPath(dir) + Md5Util.md5(url);
    }

    public static boolean imageExists(String dir, String url) {
        return dir != null && url != null && new File(getImagePath(dir, url)).isFile();
    }

    /** Shows the cached picture of url in view. */
    public static void loadImage(ImageView view, String dir, String url) {
        Bitmap bitmap = BitmapFactory.decodeFile(getImagePath(dir, url));
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
