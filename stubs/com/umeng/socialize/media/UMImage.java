// Stand-in for the Umeng social share image: keeps what the image was made from.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Object source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, int resId) {
        this.source = Integer.valueOf(resId);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }
}
