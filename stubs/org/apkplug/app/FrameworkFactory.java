// Stand-in for the apkplug framework factory: one in-process framework (no APK loading).
package org.apkplug.app;

import android.content.Context;

import java.util.Map;

public class FrameworkFactory {

    private static final FrameworkFactory INSTANCE = new FrameworkFactory();

    private FrameworkInstance frame;

    public static FrameworkFactory getInstance() {
        return INSTANCE;
    }

    /** Starts the framework once; later calls hand back the running one. */
    public synchronized FrameworkInstance start(Map<String, String> properties, Context context) {
        if (frame == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            frame = new FrameworkInstance(app);
        }
        return frame;
    }

    /** The running framework, or null before start. */
    public synchronized FrameworkInstance getFrame() {
        return frame;
    }
}
