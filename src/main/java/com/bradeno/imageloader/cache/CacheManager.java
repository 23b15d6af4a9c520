package com.bradeno.imageloader.cache;

import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.concurrent.Executor;

/**
 * Process-wide holder for the pipeline's cache controller. Every method here delegates to it and
 * keeps no state of its own.
 */
public class CacheManager {

    private ImagePipeline controller;

    /**
     * The controller is read once, the first time getInstance is used, and is kept for the life of
     * the process.
     */
    private CacheManager() {
        controller = Fresco.getImagePipeline();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and thread-safely when getInstance first
     * touches this class.
     */
    private static class SingletonHolder {
        private static final CacheManager INSTANCE = new CacheManager();
    }

    public static final CacheManager getInstance() {
        return CacheManager.SingletonHolder.INSTANCE;
    }

    /**
     * Determines whether the {@link c} contains the requested item.
     */
    public boolean isInDiskCache(Uri uri) {
        // the encoded image is kept in the main or the small-image disk cache
        CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(uri));
        ImagePipelineFactory factory = Fresco.getImagePipelineFactory();
        return factory.getMainDiskStorageCache().hasKey(key)
                || factory.getSmallImageDiskStorageCache().hasKey(key);
    }

    /**
     * check the {@link c} contains the requested item.
     */
    public void checkInDiskCache(Uri uri, DataSubscriber<Boolean> datasource,
                                 Executor executor) {
        // Returns nothing; the answer is handed to datasource on executor.
        controller.isInDiskCache(uri).subscribe(datasource, executor);
    }

    /**
     * Removes all images with the specified uri from memory cache.
     *
     * @param uri the uri of the image to evict
     */
    public void evictFromMemory(Uri uri) {
        controller.evictFromMemoryCache(uri);
    }

    /**
     * Removes all images with the specified uri from disk cache.
     *
     * @param uri the uri of the image to evict
     */
    public void evictFromDisk(Uri uri) {
        controller.evictFromDiskCache(uri);
    }

    /**
     * Clears memory caches.
     */
    public void clearMemoryCaches() {
        controller.clearMemoryCaches();
    }

    /**
     * Clears disk caches (both small and main).
     */
    public void clearDiskCaches() {
        controller.clearDiskCaches();
    }

    /**
     * Clears memory and disk caches.
     */
    public void clearAllCaches() {
        controller.clearCaches();
    }
}
