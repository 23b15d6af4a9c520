/*
 * Holds a single status string and returns it as stored; no set of allowed values is enforced
 * here.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

public class InsuranceDetailInfo implements Serializable {

    private static final long serialVersionUID = -7081110332214114389L;
    String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
