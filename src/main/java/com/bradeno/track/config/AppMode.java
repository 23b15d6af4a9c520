/*
 * Two constants naming the tracking modes; the enum holds no data or behaviour.
 */
package com.bradeno.track.config;

public enum AppMode {
    MODE_PRE_TRACK,
    MODE_TRACK
}
