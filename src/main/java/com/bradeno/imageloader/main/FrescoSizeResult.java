package com.bradeno.imageloader.main;

import com.facebook.imagepipeline.common.ResizeOptions;

/**
 * How a view's size is known when an image is requested: the size code (fixed, wrap width,
 * wrap height, wrap both) and, for a fixed size, the resize options for decoding.
 */
public class FrescoSizeResult {

    private int sizeCode;
    private ResizeOptions resizeOptions;

    public FrescoSizeResult() {
    }

    public int getSizeCode() {
        return sizeCode;
    }

    public void setSizeCode(int sizeCode) {
        this.sizeCode = sizeCode;
    }

    public ResizeOptions getResizeOptions() {
        return resizeOptions;
    }

    public void setResizeOptions(ResizeOptions resizeOptions) {
        this.resizeOptions = resizeOptions;
    }
}
