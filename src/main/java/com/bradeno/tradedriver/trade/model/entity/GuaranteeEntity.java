/*
 * Describes one guarantee option as strings: its config ID, description, amount, compensation
 * amount, a message and a selected marker.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

public class GuaranteeEntity implements Serializable {

    private static final long serialVersionUID = -1629745913034145664L;
    String guaranteeconfigid;
    String description;
    String amount;
    String compensateamount;
    String msg;
    String isselected; // "1" 默认选中

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Accessor names differ from the fields they wrap: GuaranteeId reads guaranteeconfigid,
     * Guaranteemoney reads amount and GuaranteeDesc reads description.
     */
    public String getGuaranteeId() {
        return guaranteeconfigid;
    }

    public void setGuaranteeId(String guaranteeconfigid) {
        this.guaranteeconfigid = guaranteeconfigid;
    }

    public String getGuaranteemoney() {
        return amount;
    }

    public void setGuaranteemoney(String amount) {
        this.amount = amount;
    }

    public String getGuaranteeDesc() {
        return description;
    }

    public void setGuaranteeDesc(String description) {
        this.description = description;
    }

    public String getCompensateamount() {
        return compensateamount;
    }

    public void setCompensateamount(String compensateamount) {
        this.compensateamount = compensateamount;
    }

    /**
     * Only a getter exists, so within this class isselected can be read but not set; it returns
     * raw text for callers to compare.
     */
    public String getIsselected() {
        return isselected;
    }
}
