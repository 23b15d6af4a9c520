package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * An insurance category of the insurance home: its business code, name and description.
 */
public class InsuranceTypeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String businesscode;
    private String displayname;
    private String description;

    public String getBusinesscode() {
        return businesscode;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getDescription() {
        return description;
    }

}
