package com.bradeno.imagefetcher;

import android.content.Context;

/**
 * Hands out the image fetcher bound to a context.
 */
public class ImageFetcherManager {

    private static final ImageFetcherManager INSTANCE = new ImageFetcherManager();

    private ImageFetcherManager() {
    }

    public static ImageFetcherManager getInstance() {
        return INSTANCE;
    }

    public ImageFetcher getFetcher(Context context) {
        return ImageFetcher.getInstance().with(context);
    }

    public ImageFetcher getImageFetcher(Context context) {
        return getFetcher(context);
    }
}
