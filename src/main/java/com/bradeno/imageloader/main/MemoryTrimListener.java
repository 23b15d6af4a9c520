/*
 * Serves as Fresco's memory trim registry for ImageLoader. Instead of keeping each trimmable for
 * later system callbacks, it trims the trimmable right away when it registers.
 */
package com.bradeno.imageloader.main;

import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import com.facebook.common.memory.MemoryTrimType;

class MemoryTrimListener implements MemoryTrimmableRegistry {

    final ImageLoader imageLoader;

    MemoryTrimListener(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable memoryTrimmable) {
        if (memoryTrimmable != null) {
            // OnSystemLowMemoryWhileAppInBackground is applied at registration time. No reference
            // is kept, so unregistering has nothing to remove.
            memoryTrimmable.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
        }
    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable memoryTrimmable) {

    }

}
