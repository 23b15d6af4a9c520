/*
 * Passes Fresco's controller callbacks on to an ImageLoadListener and adjusts the view's layout to
 * fit the loaded image. ImageLoader creates one per load, with the size code from
 * computeSizeResult and the view's raw layout width and height taken before the load. For FIXED
 * views it only forwards the result. For wrap cases it rewrites the layout params and sets the
 * aspect ratio from the image on success, or applies a 150dp fallback on failure.
 */
package com.bradeno.imageloader.main;

import static com.bradeno.imageloader.config.ImageConstants.SIZE_CODE_FIXED;
import static com.bradeno.imageloader.config.ImageConstants.SIZE_CODE_WRAP_BOTH;
import static com.bradeno.imageloader.config.ImageConstants.SIZE_CODE_WRAP_HEIGHT;
import static com.bradeno.imageloader.config.ImageConstants.SIZE_CODE_WRAP_WIDTH;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.bradeno.imageloader.config.ImageConstants;

class ResizeControllerListener extends BaseControllerListener<ImageInfo> {
    final ImageLoader imageLoader;
    final FrescoSizeResult sizeResult;
    final ImageLoadListener listener;
    final SimpleDraweeView view;
    /**
     * These hold the layout values captured at creation, which may be MATCH_PARENT, not the view's
     * current params.
     */
    final int height;
    final int width;

    ResizeControllerListener(ImageLoader imageLoader, FrescoSizeResult sizeResult, ImageLoadListener listener, SimpleDraweeView view, int height, int width) {
        this.imageLoader = imageLoader;
        this.sizeResult = sizeResult;
        this.listener = listener;
        this.view = view;
        this.height = height;
        this.width = width;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // FIXED views keep their layout, and the listener is told of success with no other change.
        if (sizeResult.getSizeCode() == SIZE_CODE_FIXED) {
            if (listener != null) {
                listener.onSuccess(id, imageInfo, animatable);
            }
            return;
        }

        // A null imageInfo skips the reshaping but still reports success below.
        if (imageInfo != null) {
            if (sizeResult.getSizeCode() == SIZE_CODE_WRAP_BOTH) {
                // Width becomes the image's pixel width and height wraps, so the aspect ratio set
                // below decides the height.
                view.getLayoutParams().width = imageInfo.getWidth();
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (sizeResult.getSizeCode() == SIZE_CODE_WRAP_WIDTH) {
                //高固定，调整宽为wrap_content
                if (this.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // A MATCH_PARENT height is pinned to the measured pixel height, so the height
                    // stays fixed once the width wraps.
                    view.getLayoutParams().height = view.getHeight();
                }
                view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (sizeResult.getSizeCode() == SIZE_CODE_WRAP_HEIGHT) {
                //宽固定，调整高为wrap_content
                if (this.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // Likewise, a MATCH_PARENT width is pinned to the measured width before the
                    // height is set to wrap.
                    view.getLayoutParams().width = view.getWidth();
                }
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // Float division: 400 and 200 give 2.0. A zero height gives Infinity or NaN, not an
            // exception.
            float ratio = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();

            view.setAspectRatio(ratio);
        }

        // Reached for every non-FIXED success, whether or not the view was reshaped.
        if (listener != null) {
            listener.onSuccess(id, imageInfo, animatable);
        }

    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);

        // With no listener the view keeps its layout on failure, because the reshaping happens
        // only inside this check.
        if (listener != null) {

            if (sizeResult.getSizeCode() != SIZE_CODE_FIXED) {
                // Width becomes 150dp with height WRAP_CONTENT, and the aspect ratio gets 1.0f instead of the
                // image ratio used on success.
                view.getLayoutParams().width = ImageConstants.dipToPixels(imageLoader.context);
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setAspectRatio(1.0f);
            }

            listener.onFailure(id, throwable);
        }
    }

}
