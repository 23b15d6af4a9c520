/*
 * Holds the amounts, card, plate and state of one order, all given at once to the constructor and
 * fixed afterwards. type and seqNo are the only mutable fields and stay null until their setters
 * are called.
 */
package com.garvimex.mobile.etcsdk.entity;

/**
 * One item of an ETC order: amounts, card, plate and state; in the order list also its type
 * (10: ETC recharge) and serial number.
 */
public class OrderEntity {

    /**
     * All values are kept as strings exactly as given, with no parsing, checking or null handling.
     */
    private final String paidAmount;
    private final String payableAmount;
    private final String discountAmount;
    private final String cardNo;
    private final String plateNum;
    private final String state;
    private String type;
    private String seqNo;

    public OrderEntity(String paidAmount, String payableAmount, String discountAmount, String cardNo, String plateNum, String state) {
        this.paidAmount = paidAmount;
        this.payableAmount = payableAmount;
        this.discountAmount = discountAmount;
        this.cardNo = cardNo;
        this.plateNum = plateNum;
        this.state = state;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String getState() {
        return state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getType() {
        return type;
    }

    public String getSeqNo() {
        return seqNo;
    }
}
