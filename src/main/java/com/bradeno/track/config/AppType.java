/*
 * Two app kinds, each carrying a fixed lowercase key that getAppKey returns.
 */
package com.bradeno.track.config;

public enum AppType {
    OWNER_APP("owner"),
    DRIVER_APP("driver");

    private String appKey;

    AppType(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
