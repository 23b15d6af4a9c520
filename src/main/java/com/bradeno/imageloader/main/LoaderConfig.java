/*
 * Holds the disk cache names and default drawables that ImageLoader.init reads. The values are
 * copied once from a LoaderConfigBuilder when the config is built, and the class offers only
 * getters.
 */
package com.bradeno.imageloader.main;

import android.graphics.drawable.Drawable;

public class LoaderConfig {

    private String diskCacheName;

    private String smallDiskCacheName;

    private Drawable placeholderDrawable;
    private Drawable errorDrawable;

    /**
     * Protects the constructor.
     */
    protected LoaderConfig(LoaderConfigBuilder builder) {
        super();

        // Setter calls on the builder after build do not change this config. The drawables are
        // held by reference, though.
        this.diskCacheName = builder.getDiskCacheName();
        this.smallDiskCacheName = builder.getSmallDiskCacheName();

        this.placeholderDrawable = builder.getPlaceholderDrawable();
        this.errorDrawable = builder.getErrorDrawable();

    }

    public String getDiskCacheName() {
        return this.diskCacheName;
    }

    public String getSmallDiskCacheName() {
        return this.smallDiskCacheName;
    }

    public Drawable getPlaceholderDrawable() {
        return this.placeholderDrawable;
    }

    public Drawable getErrorDrawable() {
        return this.errorDrawable;
    }

}
