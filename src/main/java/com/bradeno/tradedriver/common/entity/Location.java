package com.bradeno.tradedriver.common.entity;

/**
 * The driver's last location fix as GPSService reports it: coordinates, time of the fix and the
 * street address.
 */
public class Location {

    private double latitude;
    private double longitude;
    private String datetime;
    private String address;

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
}
