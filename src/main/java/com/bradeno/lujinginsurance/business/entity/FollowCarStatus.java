package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * The state of the user's follow-car insurance: the status code and its description.
 */
public class FollowCarStatus implements Serializable {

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
