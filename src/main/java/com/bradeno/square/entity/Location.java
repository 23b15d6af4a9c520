package com.bradeno.square.entity;

/**
 * The place saved by the last location fix: coordinates and the city/region text. Coordinates
 * are handed to requests as text; unset ones are empty.
 */
public class Location {
    private Double latitude;
    private Double longitude;
    private String address;

    public String getLatitude() {
        return latitude == null ? "" : String.valueOf(latitude);
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude == null ? "" : String.valueOf(longitude);
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
