package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * An order made for a follow-car insurance.
 */
public class FollowCarOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ordersn;

    public String getOrdersn() {
        return ordersn;
    }

}
