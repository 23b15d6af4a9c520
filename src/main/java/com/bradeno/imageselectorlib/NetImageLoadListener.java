/*
 * Callback of the network image fetcher for the photo screen: it shows the screen's loading bar
 * while a load runs, hides it at the end, and stores the result in currentBitmap, the same field
 * PhotoLoadHandler sets for local files.
 */
package com.bradeno.imageselectorlib;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.bradeno.imagefetcher.ImageFetcher;

/**
 * Shows the loading bar while a network photo loads and keeps the loaded bitmap.
 */
class NetImageLoadListener implements ImageFetcher.ImageLoadCallback {
    final MessageDetailPhotoActivity activity;

    NetImageLoadListener(MessageDetailPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStarted(String url) {
        if (activity.loadingBar != null) {
            activity.loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadFinished(String url, Bitmap bitmap) {
        if (activity.loadingBar != null) {
            activity.loadingBar.setVisibility(View.GONE);
        }
        // Stored even when null, so a failed load clears any earlier bitmap on the screen.
        activity.currentBitmap = bitmap;
        if (bitmap == null) {
            Toast.makeText(activity, "图片加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
