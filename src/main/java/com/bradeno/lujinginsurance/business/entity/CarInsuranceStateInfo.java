package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * Whether the user may use an insurance service: the status code and its description.
 */
public class CarInsuranceStateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String status;
    private String description;

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

}
