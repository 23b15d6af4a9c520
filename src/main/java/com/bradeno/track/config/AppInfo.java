package com.bradeno.track.config;

/**
 * Facts about the app and its user that go with every tracking record.
 */
public interface AppInfo {
    String getAppName();

    String getPackageName();

    String getChannel();

    String getUserId();
}
