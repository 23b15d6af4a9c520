/*
 * Holds eleven string fields of a load and exposes each one through a getter; describe renders
 * most of them as one line of text.
 */
package com.soldavan.cardsdk.model;

/**
 * Values of a load (圈存) read from the card, sent with the load apply and its confirmation.
 */
public class LoadParams {

    private String cardNo;
    private String cardType;
    private String balance;
    private String storeMoney;
    private String onlineSn;
    private String wasteSn;
    private String sysWasteSn;
    private String random;
    private String mac1;
    private String tac;
    private String replenishTime;

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getBalance() {
        return balance;
    }

    public String getStoreMoney() {
        return storeMoney;
    }

    public String getOnlineSn() {
        return onlineSn;
    }

    public String getWasteSn() {
        return wasteSn;
    }

    public String getSysWasteSn() {
        return sysWasteSn;
    }

    public String getRandom() {
        return random;
    }

    public String getMac1() {
        return mac1;
    }

    public String getTac() {
        return tac;
    }

    public String getReplenishTime() {
        return replenishTime;
    }

    /**
     * Lists eight fields as name=value pairs and leaves out random, mac1 and tac, so text built
     * from it never carries those three values. A null field shows as "null".
     */
    public String describe() {
        return "cardNo=" + cardNo + ", cardType=" + cardType + ", balance=" + balance + ", storeMoney=" + storeMoney
                + ", onlineSn=" + onlineSn + ", wasteSn=" + wasteSn + ", sysWasteSn=" + sysWasteSn
                + ", replenishTime=" + replenishTime;
    }
}
