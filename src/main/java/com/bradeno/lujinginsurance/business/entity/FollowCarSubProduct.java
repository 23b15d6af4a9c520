package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * A sub product (cover amount) of a follow-car insurance product, with its premium.
 */
public class FollowCarSubProduct implements Serializable {

    private static final long serialVersionUID = 1L;

    private String productid;
    private String productname;
    private String premium;

    public String getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    public String getPremium() {
        return premium;
    }

}
