/*
 * Describes one voucher as nine string fields: its id, name and type, the amount and discount
 * figures, the amount payable, a maximum-amount text and an end date. Only the name has a setter,
 * so it is the one value a caller can replace after the object is filled.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * One voucher of the driver: its value, what is left to pay with it and its end date.
 */
public class VoucherEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String voucherId;
    private String voucherName;
    private String type;
    /**
     * Every amount here is a String, so any arithmetic on it needs parsing first and has to handle
     * empty or non-numeric text.
     */
    private String amount;
    private String discount;
    private String discountAmount;
    private String payAmount;
    private String maxAmountDesc;
    private String validateDateStrEnd;

    public String getVoucherId() {
        return voucherId;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getMaxAmountDesc() {
        return maxAmountDesc;
    }

    public String getValidateDateStrEnd() {
        return validateDateStrEnd;
    }

}
