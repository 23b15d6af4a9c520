package com.bradeno.imageloader.main;

import android.graphics.drawable.Drawable;

/**
 * Fluent builder. Get one through newBuilder(), because the constructor is private.
 */
public class LoaderConfigBuilder {

    /**
     * Defaults used when the setters are not called. These names go to the main and the small disk
     * cache configs in ImageLoader.
     */
    private String diskCacheName = "FrescoDefaultDisk";
    private String smallDiskCacheName = "FrescoSmallDisk";

    /**
     * A null drawable is forwarded as-is by ImageLoader.init.
     */
    private Drawable placeholderDrawable = null;

    private Drawable errorDrawable = null;

    public static LoaderConfigBuilder newBuilder() {
        return new LoaderConfigBuilder();
    }

    /**
     * Creates a configuration builder initialized with the default values.
     */
    private LoaderConfigBuilder() {

    }

    public String getDiskCacheName() {
        return diskCacheName;
    }

    /**
     * set the disk cache name for fresco
     */
    public LoaderConfigBuilder setDiskCacheName(String diskCacheName) {
        // No null check. A null replaces the default name.
        this.diskCacheName = diskCacheName;
        return this;
    }

    public String getSmallDiskCacheName() {
        return smallDiskCacheName;
    }

    /**
     * set the small disk cache name for fresco
     */
    public LoaderConfigBuilder setSmallDiskCacheName(String smallDiskCacheName) {
        this.smallDiskCacheName = smallDiskCacheName;
        return this;
    }

    /**
     * @param placeholderDrawable The place holder drawable to be set.
     * @return The builder to facilitate chaining. <code>builder.setXxx(...).setYyy(...)</code>
     */
    public LoaderConfigBuilder setPlaceholderDrawable(Drawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
        return this;
    }

    public Drawable getPlaceholderDrawable() {
        return this.placeholderDrawable;
    }

    /**
     * @param errorDrawable The drawable to be used in the event of an error.
     * @return The builder to facilitate chaining.
     * <code>builder.setXxx(...).setYyy(...)</code>
     */
    public LoaderConfigBuilder setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
        return this;
    }

    public Drawable getErrorDrawable() {
        return this.errorDrawable;
    }

    /**
     * Builds a {@link LoaderConfig}
     */
    public LoaderConfig build() {
        // Each call makes a new config from the current values, so one builder can produce several
        // configs.
        return new LoaderConfig(this);
    }

}
