/*
 * Supplies the limits for Fresco's encoded-image memory cache from
 * ImageLoader.computeMaxMemoryCacheSize, computed again on each get().
 */
package com.bradeno.imageloader.main;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

class SmallPoolParamsSupplier implements Supplier<MemoryCacheParams> {
    final ImageLoader imageLoader;

    SmallPoolParamsSupplier(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public MemoryCacheParams get() {
        return createPoolParams();
    }

    public MemoryCacheParams createPoolParams() {
        int MAX_SIZE = imageLoader.computeMaxMemoryCacheSize();
        // The entry counts are an eighth of the byte size, so 4194304 bytes allows 524288 entries.
        return new MemoryCacheParams(
                MAX_SIZE,
                MAX_SIZE / 8,
                MAX_SIZE,
                MAX_SIZE / 8,
                MAX_SIZE);
    }

}
