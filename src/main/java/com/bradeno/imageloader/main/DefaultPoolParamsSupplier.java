/*
 * Supplies Fresco's decoded-bitmap memory cache limits. Each get() asks
 * ImageLoader.computeBitmapPoolSize again, so the result depends on init having already set the
 * activity manager.
 */
package com.bradeno.imageloader.main;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.bradeno.imageloader.config.ImageConstants;

class DefaultPoolParamsSupplier implements Supplier<MemoryCacheParams> {
    final ImageLoader imageLoader;

    DefaultPoolParamsSupplier(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public MemoryCacheParams get() {
        return createPoolParams();
    }

    public MemoryCacheParams createPoolParams() {
        int MAX_SIZE = imageLoader.computeBitmapPoolSize();
        int MAX_BITMAP_COUNT = ImageConstants.MAX_BITMAP_COUNT;
        // One byte size serves as the cache limit, the eviction-queue limit and the largest single
        // entry. Both entry counts are capped at 256.
        return new MemoryCacheParams(
                MAX_SIZE,
                MAX_BITMAP_COUNT,
                MAX_SIZE,
                MAX_BITMAP_COUNT,
                MAX_SIZE);
    }

}
