package tf56.tradedriver.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Pictures of the chat and the contact list: loaded scaled down to a width, and kept in the
 * database as Base64 PNG text.
 */
public class ImageCodec {

    /** The picture at path, scaled so its width is at most maxWidth. */
    public Bitmap getScaledBitmap(String path, int maxWidth) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxWidth) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || bitmap.getWidth() <= maxWidth) {
            return bitmap;
        }
        int height = bitmap.getHeight() * maxWidth / bitmap.getWidth();
        return Bitmap.createScaledBitmap(bitmap, maxWidth, Math.max(1, height), true);
    }

    /** The picture to upload: at most maxSize pixels on its longer side. */
    public Bitmap compress(String path, int maxSize) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        if (longer <= 0) {
            return null;
        }
        int width = bounds.outWidth >= bounds.outHeight ? Math.min(maxSize, bounds.outWidth)
                : bounds.outWidth * Math.min(maxSize, longer) / longer;
        return getScaledBitmap(path, Math.max(1, width));
    }

    public static String encode(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap decode(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        byte[] bytes = Base64.decode(text, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
