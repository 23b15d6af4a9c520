package com.bradeno.track.config;

/**
 * Facts about the device and its user that go with every tracking record.
 */
public interface AppInfo {
    /** Device fingerprint. */
    String getDfp();

    String getUserId();

    String getIp();

    String getMac();
}
