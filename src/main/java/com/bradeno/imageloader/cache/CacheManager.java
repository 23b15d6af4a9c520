package com.bradeno.imageloader.cache;

import android.net.Uri;

import com.facebook.datasource.h;
import com.facebook.imagepipeline.c.c;

import java.util.concurrent.Executor;

/**
 * Process-wide holder for the pipeline's cache controller. Every method here delegates to it and
 * keeps no state of its own.
 */
public class CacheManager {

    private c controller;

    /**
     * The controller is read once, the first time getInstance is used, and is kept for the life of
     * the process.
     */
    private CacheManager() {
        controller = com.facebook.drawee.a.a.b_2.d();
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
        return controller.d(uri);
    }

    /**
     * check the {@link c} contains the requested item.
     */
    public void checkInDiskCache(Uri uri, h<Boolean> datasource,
                                 Executor executor) {
        // Returns nothing; the answer is handed to datasource on executor.
        controller.e(uri).a(datasource, executor);
    }

    /**
     * Removes all images with the specified uri from memory cache.
     *
     * @param uri the uri of the image to evict
     */
    public void evictFromMemory(Uri uri) {
        controller.a(uri);
    }

    /**
     * Removes all images with the specified uri from disk cache.
     *
     * @param uri the uri of the image to evict
     */
    public void evictFromDisk(Uri uri) {
        controller.b(uri);
    }

    /**
     * Clears memory caches.
     */
    public void clearMemoryCaches() {
        controller.a();
    }

    /**
     * Clears disk caches (both small and main).
     */
    public void clearDiskCaches() {
        controller.b();
    }

    /**
     * Clears memory and disk caches.
     */
    public void clearAllCaches() {
        controller.c();
    }
}
