package com.business.model;

/**
 * The app a push client belongs to. Topic names start with it: the common client name (shared by
 * every platform of the app) or the Android client name, followed by a SubscriberType suffix.
 */
public enum ClientType {
    LJ("lj"),
    LJ_DRIVER("ljdriver");

    private final String name;

    ClientType(String name) {
        this.name = name;
    }

    public String getCommonClient() {
        return name;
    }

    public String getAndroidClient() {
        return name + "_android";
    }
}
