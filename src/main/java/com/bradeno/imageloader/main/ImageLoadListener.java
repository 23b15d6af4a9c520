package com.bradeno.imageloader.main;

import android.graphics.drawable.Animatable;

/**
 * Interface for listening to the lifecycle of an image load.
 */
public interface ImageLoadListener {
    /**
     * Called when the final image is set.
     *
     * @param id        id the controller ID.
     * @param imageInfo imageInfo the ImageInfo for the final image.
     * @param animatable animatable the animatable associated with the image.
     */
    public void onSuccess(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable);

    /**
     * Called when the fetching of the final image has failed.
     *
     * @param id id the controller ID.
     * @param throwable throwable the failure cause.
     */
    public void onFailure(String id, Throwable throwable);
}
