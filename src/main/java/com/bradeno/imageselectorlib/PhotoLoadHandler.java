/*
 * Main-thread receiver for LocalImageLoadTask. Each MSG_LOCAL_LOADED message carries an Object
 * array of the target ImageView and the decoded Bitmap, which are put on screen and kept as the
 * screen's currentBitmap.
 */
package com.bradeno.imageselectorlib;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Shows a decoded local photo in its view on the main thread and hides the loading bar.
 */
class PhotoLoadHandler extends Handler {
    static final int MSG_LOCAL_LOADED = 1;

    final MessageDetailPhotoActivity activity;

    PhotoLoadHandler(MessageDetailPhotoActivity activity) {
        // Bound to the main looper so the view calls are made on the UI thread, even though the
        // messages come from the decoding thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_LOCAL_LOADED) {
            return;
        }
        // Index 0 is the view and index 1 the bitmap, the order LocalImageLoadTask builds.
        Object[] result = (Object[]) msg.obj;
        ImageView imageView = (ImageView) result[0];
        Bitmap bitmap = (Bitmap) result[1];
        if (activity.loadingBar != null) {
            activity.loadingBar.setVisibility(View.GONE);
        }
        activity.currentBitmap = bitmap;
        if (bitmap == null) {
            Toast.makeText(activity, "图片加载失败", Toast.LENGTH_SHORT).show();
        } else if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
