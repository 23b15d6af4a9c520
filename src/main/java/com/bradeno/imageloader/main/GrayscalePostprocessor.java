package com.bradeno.imageloader.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

class GrayscalePostprocessor extends com.facebook.imagepipeline.request.a_2 {
    final ImageLoader imageLoader;

    GrayscalePostprocessor(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public String a() {
        // Every instance returns this same constant, whatever its imageLoader.
        return "grayPostprocessor";
    }

    @Override
    public void a(Bitmap destBitmap, Bitmap sourceBitmap) {
        Canvas c = new Canvas(destBitmap);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 turns each pixel grey by luminance and keeps alpha. The source is drawn at
        // 0,0 unscaled.
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(sourceBitmap, 0, 0, paint);
        a(destBitmap);
    }

}
