/*
 * A role entry that can be serialized, with a getter and setter for the role id and a setter for
 * the product id.
 */
package com.bradeno.pratylibrary.bean;

import java.io.Serializable;

/**
 * 会员在某产品下的角色（partyproductrolecs 返回的一项）
 */
public class JueseEntity implements Serializable {
    private String businessroleid;
    private String productid;
    /**
     * Kept as a string rather than a boolean, so compare it with "1"; a null value never equals
     * "1".
     */
    private String isselected;

    public String getBusinessroleid() {
        return businessroleid;
    }

    public void setBusinessroleid(String businessroleid) {
        this.businessroleid = businessroleid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    /**
     * "1" for the role currently selected.
     */
    public String getIsselected() {
        return isselected;
    }
}
