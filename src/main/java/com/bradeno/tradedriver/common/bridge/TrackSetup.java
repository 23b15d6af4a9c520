/*
 * Starts event tracking by handing the application, and a TrackConfig built from it, to the
 * EventManager singleton. The two static tracking helpers are created once, when the class loads.
 */
package com.bradeno.tradedriver.common.bridge;

import android.app.Application;
import android.content.Context;

import com.bradeno.track.EventManager;

public class TrackSetup {
    static com.bradeno.track.config.AppInfo eventListener = new TrackDeviceInfoProvider();
    static com.bradeno.track.config.HttpUploader eventDispatcher = new TrackUploader();

    public static void initTracking(Application application) {
        EventManager.getInstance().init(application, createTrackConfig(application));
    }
    private static com.bradeno.track.config.TrackOptions createTrackConfig(Context context) {
        return new TrackConfig(context);
    }
}
