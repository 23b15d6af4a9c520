package com.bradeno.imageselectorlib;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bradeno.imagefetcher.ImageFetcher2;

/**
 * Decodes a local image file (about screen width) off the main thread and hands the bitmap and
 * its view to the screen's handler.
 */
class LocalImageLoadTask implements Runnable {
    final MessageDetailPhotoActivity activity;
    final String filePath;
    final ImageView imageView;

    LocalImageLoadTask(MessageDetailPhotoActivity activity, String filePath, ImageView imageView) {
        this.activity = activity;
        this.filePath = filePath;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        int width = activity.screenWidth > 0 ? activity.screenWidth : 720;
        Bitmap bitmap = ImageFetcher2.getInstance().decodeBitmap(filePath, width, width);
        activity.handler.obtainMessage(PhotoLoadHandler.MSG_LOCAL_LOADED,
                new Object[] {imageView, bitmap}).sendToTarget();
    }
}
