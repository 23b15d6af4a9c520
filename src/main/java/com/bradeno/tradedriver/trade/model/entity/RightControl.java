/*
 * Pairs a rightcode with a reason, both plain strings. The class does not interpret either value,
 * so any check on a code is a text comparison.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * 类描述：功能权限控制
 */
public class RightControl implements Serializable {

    private static final long serialVersionUID = 7426967575468874881L;

    private String reason;
    private String rightcode;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRightcode() {
        return rightcode;
    }

    public void setRightcode(String rightcode) {
        this.rightcode = rightcode;
    }

}
