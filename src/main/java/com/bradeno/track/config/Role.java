package com.bradeno.track.config;

/**
 * Which kind of user the app serves.
 */
public enum Role {
    DRIVER, OWNER
}
