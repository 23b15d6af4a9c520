/*
 * Keeps both coordinates as Strings with only getters, so no numeric range or format is checked
 * here.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * One point of the driver's track.
 */
public class DriverRouter implements Serializable {

    private static final long serialVersionUID = 1L;

    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

}
