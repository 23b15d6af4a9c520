/*
 * Receives fixes from the GPS manager and forwards new ones to LocationReporter, flushing tracked
 * events before each upload.
 */
package com.bradeno.tradedriver.location;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.map.gpsapi.LocationInfo;

class LocationUploadListener implements com.bradeno.map.gpsapi.LocationListener {

    final LocationReporter reporter;

    LocationUploadListener(LocationReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onLocationError(int errorCode, String message) {
        LogUtil.log("location: " + message);
        // Only error code 167 sets the reporter's availability flag.
        if (errorCode == 167) {
            reporter.locationAvailable = true;
        }
    }

    @Override
    public void onLocationChanged(LocationInfo locationInfo) {
        if (locationInfo == null) return;
        // Fixes whose time matches the last upload are skipped.
        if (reporter.isSameAsLastUpload(locationInfo)) return;
        reporter.flushEvents();
        reporter.uploadLocation(locationInfo);
    }
}
