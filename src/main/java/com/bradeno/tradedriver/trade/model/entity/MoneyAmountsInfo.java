/*
 * Pairs a line-item label with its amount, both as strings, so any sum across several instances
 * has to parse the amount text first.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

public class MoneyAmountsInfo implements Serializable {
    private static final long serialVersionUID = -4832136090888844523L;

    private String amountitem;
    private String amount;

    public String getAmountitem() {
        return amountitem;
    }

    public void setAmountitem(String amountitem) {
        this.amountitem = amountitem;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
