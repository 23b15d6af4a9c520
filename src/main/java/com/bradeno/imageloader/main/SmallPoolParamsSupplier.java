package com.bradeno.imageloader.main;

import com.facebook.common.internal.m;
import com.facebook.imagepipeline.b.ac;

class SmallPoolParamsSupplier implements m<ac> {
    final ImageLoader imageLoader;

    SmallPoolParamsSupplier(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public ac b() {
        return createPoolParams();
    }

    public ac createPoolParams() {
        // Counts use MAX_SIZE / 8 as a number, not bytes. A 4 MiB size gives 524288 in both count
        // slots.
        int MAX_SIZE = imageLoader.computeMaxMemoryCacheSize();
        return new ac(
                MAX_SIZE,
                MAX_SIZE / 8,
                MAX_SIZE,
                MAX_SIZE / 8,
                MAX_SIZE);
    }

}
