/*
 * Plain holder of one location fix: each getter returns what its setter last stored, with null for
 * unset texts and 0.0 for unset coordinates.
 */
package com.bradeno.map.gpsapi;

/**
 * One location fix as listeners get it: time, address, coordinates and how it was obtained.
 */
public class LocationInfo {

    /**
     * The time is kept as text; nothing here parses or formats it, so its format is whatever the
     * filler writes.
     */
    private String datetime;
    private String address;
    private double latitude;
    private double longitude;
    private String mode;

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
