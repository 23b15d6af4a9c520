package com.bradeno.pratylibrary.component.img;

import android.widget.ImageView;

import com.bradeno.imagefetcher.ImageFetcher;

/**
 * Shows a network image in an image view (through the shared ImageFetcher); without a load, or
 * without a url, the view is left empty.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String url, ImageView imageView, boolean load) {
        if (!load || url == null || url.length() == 0) {
            imageView.setImageBitmap(null);
            return;
        }
        ImageFetcher.getInstance().displayImage(url, imageView);
    }
}
