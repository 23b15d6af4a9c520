package com.bradeno.pratylibrary.utils;

import com.baidu.location.BDLocation;

/**
 * Receives each location fix of the app's location client.
 */
public interface LocationCallback {
    void onLocationReceived(BDLocation location);
}
