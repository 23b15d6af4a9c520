package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * A goods type the insurer offers for a cargo policy.
 */
public class CommonGoodsType implements Serializable {

    private static final long serialVersionUID = 1L;

    private String productid;
    private String productname;

    public String getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }

}
