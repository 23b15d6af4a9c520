/*
 * Loads a picture scaled to a width through the base library's BitmapUtil, or writes a bitmap to a
 * file as full-quality PNG after creating the file's folders. A failed write is only logged, so
 * callers get no error, and a null path or bitmap writes nothing.
 */
package tf56.tradedriver.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures of the older screens: one loaded scaled to a width, and one saved as PNG.
 */
public class BitmapUtil {

    public static Bitmap loadScaledBitmap(String path, int maxWidth) {
        return com.bradeno.baselib.utils.BitmapUtil.load(path, maxWidth);
    }

    public static void saveBitmapAsPng(String path, Bitmap bitmap) {
        if (path == null || bitmap == null) {
            return;
        }
        File file = new File(path);
        // A bare file name has no parent, so there is no folder to create.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            AppLog.e("BitmapUtil", "save failed: " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // closed already
                }
            }
        }
    }
}
