/*
 * Renders each decoded bitmap in grayscale for ImageLoader.displayGrayImage. The source is drawn
 * onto the destination bitmap through a color filter whose saturation is 0, which keeps brightness
 * and drops color.
 */
package com.bradeno.imageloader.main;

import com.facebook.imagepipeline.request.BasePostprocessor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

class GrayscalePostprocessor extends BasePostprocessor {
    final ImageLoader imageLoader;

    GrayscalePostprocessor(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public String getName() {
        return "grayPostprocessor";
    }

    @Override
    public void process(Bitmap destBitmap, Bitmap sourceBitmap) {
        Canvas c = new Canvas(destBitmap);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(sourceBitmap, 0, 0, paint);
        // Then passes the result to BasePostprocessor's one-bitmap process hook, which this class
        // does not override.
        process(destBitmap);
    }

}
