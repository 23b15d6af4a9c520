/*
 * Holds one parking lot's name and coordinates as received. Latitude and longitude stay text, so
 * callers must parse them before treating them as numbers.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 城市的配货站（停车场）
 */
public class CityParkEntity extends BaseEntity {
    private String parkname;
    private String latitude;
    private String longitude;

    public String getParkname() {
        return parkname;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
