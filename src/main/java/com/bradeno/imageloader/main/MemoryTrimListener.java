package com.bradeno.imageloader.main;

import com.facebook.common.memory.MemoryTrimType;

/**
 * Only the first callback trims, always at the background low-memory level. The second does
 * nothing.
 */
class MemoryTrimListener implements com.facebook.common.memory.b_2 {

    final ImageLoader imageLoader;

    MemoryTrimListener(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public void a(com.facebook.common.memory.a_2 memoryTrimmable) {
        // A null trimmable is ignored.
        if (memoryTrimmable != null) {
            memoryTrimmable.a(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
        }
    }

    @Override
    public void b(com.facebook.common.memory.a_2 memoryTrimmable) {

    }

}
