/*
 * Parses the target text, reads the saved own position and asks RouteSearcherImpl for a time-first
 * driving route. It then turns the first route line's metres and seconds into Chinese text for
 * OnGuaPathListener. A bad target or a missing saved position ends early with empty texts, before
 * any search starts; a failed or empty search also reports empty texts but keeps both points.
 */
package com.bradeno.map.route;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.map.control.RouteSearcherImpl;
import com.bradeno.map.listener.OnGetDrivingRouteResult;

/**
 * Driving route from the own last known position (kept by LocationService as "lat-lng" under
 * baidu_latlng) to a target given as latitude and longitude text.
 */
public class RouteSearcher {

    public void searchRoute(String latitude, String longitude, final OnGuaPathListener listener) {
        final LatLng end;
        // Double.parseDouble throws NullPointerException on null and NumberFormatException on bad
        // text; catching RuntimeException covers both, and the listener then gets no points at
        // all.
        try {
            end = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (RuntimeException e) {
            listener.lompletedPath(null, null, "", "");
            return;
        }
        final LatLng start = currentPosition();
        if (start == null) {
            listener.lompletedPath(null, end, "", "");
            return;
        }
        new RouteSearcherImpl().searchDrivingRoute(start, end, new OnGetDrivingRouteResult<DrivingRouteResult>(
                OnGetDrivingRouteResult.Type.TYPE_DRIVING, OnGetDrivingRouteResult.Policy.TIME_FIRST) {
            @Override
            public void onResult(DrivingRouteResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
                        || result.getRouteLines() == null || result.getRouteLines().isEmpty()) {
                    listener.lompletedPath(start, end, "", "");
                    return;
                }
                DrivingRouteLine line = result.getRouteLines().get(0);
                listener.lompletedPath(start, end, formatDistance(line.getDistance()), formatTime(line.getDuration()));
            }
        });
    }

    private static LatLng currentPosition() {
        String saved = SharedPrefs.getString("baidu_latlng", "");
        if (TextUtils.isEmpty(saved)) {
            return null;
        }
        // Splits only at a hyphen that follows a digit, so minus signs survive: "39.9-116.4" gives
        // [39.9, 116.4] and "-33.8--70.6" gives [-33.8, -70.6].
        String[] parts = saved.split("(?<=\\d)-");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Below 1000 m this gives whole metres, otherwise kilometres with one decimal: 850 gives
     * "850米" and 12500 gives "12.5公里"; Locale.CHINA keeps the decimal point a dot.
     */
    static String formatDistance(int meters) {
        if (meters < 1000) {
            return meters + "米";
        }
        return String.format(java.util.Locale.CHINA, "%.1f公里", meters / 1000f);
    }

    /**
     * Seconds are cut down to whole minutes: 4800 s is 80 min, giving "1小时20分钟", and anything
     * under 60 s gives "0分钟".
     */
    static String formatTime(int seconds) {
        int minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }
}
