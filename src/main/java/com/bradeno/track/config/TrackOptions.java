package com.bradeno.track.config;

/**
 * The app's tracking settings, handed to EventManager.init.
 */
public interface TrackOptions {
    String getAppId();

    Role getRole();

    boolean isDebug();

    boolean isProduction();

    AppInfo getAppInfo();

    HttpUploader getUploader();

    /** The app's R class, to name views by their id. */
    Class getActivityClass();

    /** The last known position as "latitude-longitude". */
    String getLocation();
}
