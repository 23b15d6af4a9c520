/*
 * Records one payment line as strings: the trade it belongs to, payer and payee party IDs and
 * accounts, the item and its amount, and a discount. It also holds the amount paid, who paid, a
 * voucher ID, the trade-amount ID and a status. Because amounts are text, any arithmetic between
 * amount, discountamount and payamount must parse them first. The class does no arithmetic or
 * validation itself.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

public class PayEntity implements Serializable {
    private static final long serialVersionUID = -5754430855886048137L;
    /**
     * All fields are package-private, so code in this package can bypass the accessors and read or
     * write them directly.
     */
    String tradeid;
    String updatedate;
    String inputdate;
    /**
     * moneyfrompartyid, moneytopartyid and topartyid are three independent party IDs; nothing here
     * ties topartyid to moneytopartyid.
     */
    String moneyfrompartyid;
    String moneytopartyid;
    String amount;
    String amountitem;
    String discountamount;
    String topartyid;
    /**
     * Account numbers are held as text, which keeps leading zeros and any separators exactly as
     * received.
     */
    String fromaccountnumber;
    String toaccountnumber;
    String payamount;
    String payman;
    String voucherid;
    String tradeamountid;

    //支付状态
    String status;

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

    /**
     * status is a free string with no fixed set of values enforced here; callers compare the exact
     * text.
     */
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
     * Getters return exactly what the setters stored, so a null here means the field was never
     * filled.
     */
    public String getVoucherid() {
        return voucherid;
    }

    public void setVoucherid(String voucherid) {
        this.voucherid = voucherid;
    }
}
