package com.bradeno.track.data;

/**
 * The page the user moved to.
 */
public class ActivityChange {

    private final Class<?> activityClass;

    public ActivityChange(Class<?> activityClass) {
        this.activityClass = activityClass;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }
}
