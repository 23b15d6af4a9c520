package com.bradeno.imagefetcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * Bitmap decoding and scaling of local image files.
 */
public class ImageFetcher2 {

    private static final ImageFetcher2 INSTANCE = new ImageFetcher2();

    private ImageFetcher2() {
    }

    public static ImageFetcher2 getInstance() {
        return INSTANCE;
    }

    /** decodes the file sampled down to about width x height; null when it cannot be read */
    public Bitmap decodeBitmap(String path, int width, int height) {
        return ImageFetcher.decodeFile(path, width, height);
    }

    /** decodes the file with the given sample size (2 = half width and height) */
    public Bitmap decodeBitmap(String path, int sampleSize) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        return BitmapFactory.decodeFile(path, options);
    }

    /** scales the bitmap by scaleX/scaleY; recycle frees the source when a new bitmap is made */
    public Bitmap scaleBitmap(Bitmap source, float scaleX, float scaleY, boolean recycle) {
        if (source == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Bitmap scaled = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (recycle && scaled != source) {
            source.recycle();
        }
        return scaled;
    }
}
