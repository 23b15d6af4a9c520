/*
 * Holds one land-transport cargo product as the server sends it: id, name, premium, cover amount
 * and rate, each a string.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * A land-transport cargo insurance product: cover amount, rate and premium.
 */
public class LandProductListInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every value is kept as text, so callers must parse premium, coverage and rate themselves
     * before computing with them.
     */
    private String productid;
    private String productname;
    private String premium;
    private String coverage;
    private String rate;

    public String getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    public String getPremium() {
        return premium;
    }

    public String getCoverage() {
        return coverage;
    }

    public String getRate() {
        return rate;
    }

}
