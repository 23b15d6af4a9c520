package com.bradeno.pratylibrary.iview;

import android.graphics.Bitmap;

import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * Result of an image upload: the picture the server sends back (null when the answer holds none)
 * and its message.
 */
public abstract class BitmapResponseCallback implements ResponseCallback {

    public abstract void onSuccess(Bitmap bitmap, String content);

    @Override
    public void onSuccess(BaseResponse response) {
        onSuccess(null, response.getMsg());
    }
}
