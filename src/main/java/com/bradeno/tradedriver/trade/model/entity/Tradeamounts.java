/*
 * Holds one trade amount line as strings: amount, discountamount and amountitem, a description,
 * money-from and money-to party ids, topartyid and tradeid, account numbers, payman, status, and
 * input, pay-success and update dates. Each field sits behind a plain getter and setter.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * Fields have package-private access, so classes in this package can read or write them directly
 * without going through the setters.
 */
public class Tradeamounts implements Serializable {

    /**
     * Amounts are text, so net figures need parsing. With BigDecimal, amount "100.00" minus
     * discountamount "15.50" gives 84.50. A null discountamount needs its own branch, because new
     * BigDecimal(null) throws NullPointerException.
     */
    String discountamount;
    String amount;

    public String getDiscountamount() {
        return discountamount;
    }

    public void setDiscountamount(String discountamount) {
        this.discountamount = discountamount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountitem() {
        return amountitem;
    }

    public void setAmountitem(String amountitem) {
        this.amountitem = amountitem;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFromaccountnumber() {
        return fromaccountnumber;
    }

    public void setFromaccountnumber(String fromaccountnumber) {
        this.fromaccountnumber = fromaccountnumber;
    }

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getMoneyfrompartyid() {
        return moneyfrompartyid;
    }

    public void setMoneyfrompartyid(String moneyfrompartyid) {
        this.moneyfrompartyid = moneyfrompartyid;
    }

    public String getMoneytopartyid() {
        return moneytopartyid;
    }

    public void setMoneytopartyid(String moneytopartyid) {
        this.moneytopartyid = moneytopartyid;
    }

    public String getPayman() {
        return payman;
    }

    public void setPayman(String payman) {
        this.payman = payman;
    }

    public String getPaysuccessdate() {
        return paysuccessdate;
    }

    public void setPaysuccessdate(String paysuccessdate) {
        this.paysuccessdate = paysuccessdate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToaccountnumber() {
        return toaccountnumber;
    }

    public void setToaccountnumber(String toaccountnumber) {
        this.toaccountnumber = toaccountnumber;
    }

    public String getTopartyid() {
        return topartyid;
    }

    public void setTopartyid(String topartyid) {
        this.topartyid = topartyid;
    }

    public String getTradeamountid() {
        return tradeamountid;
    }

    public void setTradeamountid(String tradeamountid) {
        this.tradeamountid = tradeamountid;
    }

    public String getTradeid() {
        return tradeid;
    }

    public void setTradeid(String tradeid) {
        this.tradeid = tradeid;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    /**
     * These fields are declared after the accessors, which has no effect. amountitem and
     * description are free text.
     */
    String amountitem;
    String description;
    String fromaccountnumber;
    String inputdate;
    /**
     * moneyfrompartyid and moneytopartyid are separate from topartyid, and none is derived from
     * another, so they can differ.
     */
    String moneyfrompartyid;
    String moneytopartyid;
    String payman;
    /**
     * paysuccessdate, status and updatedate are independent. Nothing updates updatedate when
     * status or paysuccessdate change.
     */
    String paysuccessdate;
    String status;
    String toaccountnumber;
    String topartyid;
    String tradeamountid;
    String tradeid;
    String updatedate;
}
