package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * An uploaded car-insurance photo: the name of the file sent and the URL it is stored at.
 */
public class CarInsurancePhotoInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

}
