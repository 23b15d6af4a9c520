/*
 * Records one payment as strings: amounts (amount, discount, pay amount), an amount item, source
 * and target accounts and party ids, the payer, a status, trade and trade amount ids, a voucher
 * id, and input and update dates. The fields are package-private, so classes in the same package
 * can read and write them directly without the accessors. No relation between the amounts is
 * enforced: setting amount to "100" and discountamount to "20" leaves payamount unchanged until it
 * is set explicitly.
 */
package com.bradeno.tradedriver.mytrade.model.entity;

import java.io.Serializable;

public class PayEntity implements Serializable {
    private static final long serialVersionUID = -5754430855886048137L;
    /**
     * Declared apart from the other fields; declaration order does not affect access or
     * serialization, which matches fields by name.
     */
    String amount;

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

    public String getDiscountamount() {
        return discountamount;
    }

    public void setDiscountamount(String discountamount) {
        this.discountamount = discountamount;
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

    public String getPayamount() {
        return payamount;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public String getPayman() {
        return payman;
    }

    public void setPayman(String payman) {
        this.payman = payman;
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

    public String getVoucherid() {
        return voucherid;
    }

    public void setVoucherid(String voucherid) {
        this.voucherid = voucherid;
    }

    String amountitem;
    String discountamount;
    String fromaccountnumber;
    String inputdate;
    /**
     * moneyfrompartyid, moneytopartyid and topartyid are independent, so topartyid is not kept
     * equal to moneytopartyid.
     */
    String moneyfrompartyid;
    String moneytopartyid;
    String payamount;
    String payman;
    String status;
    String toaccountnumber;
    String topartyid;
    String tradeamountid;
    String tradeid;
    String updatedate;
    /**
     * The voucher id is stored as text with no link to any VoucherEntity instance; a caller must
     * look one up itself.
     */
    String voucherid;

}
