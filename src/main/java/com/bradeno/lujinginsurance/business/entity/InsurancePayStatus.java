package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * The payment state of an insurance order.
 */
public class InsurancePayStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    private String payStatus;

    public String getPayStatus() {
        return payStatus;
    }

}
