/*
 * Holds one parking lot for door-to-door pickup: its name, address, coordinates and distance. All
 * of them are text as received, so callers parse the coordinates and distance themselves.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 上门接单的停车场
 */
public class OuterCityParkEntity extends BaseEntity {
    private String name;
    private String latitude;
    private String longitude;
    private String address;
    private String distance;

    public String getName() {
        return name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }
}
