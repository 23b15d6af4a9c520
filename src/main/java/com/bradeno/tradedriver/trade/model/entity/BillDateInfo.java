/*
 * Holds a pay request's fields as read-only values: only getters exist, so the fields are filled
 * from outside these methods, and every value, dates and ids included, stays a String.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A shipper's pay request: the route, the shipper and the amounts.
 */
public class BillDateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String frompartyid;
    private String fromaddress;
    private String toaddress;
    private String realname;
    private String inputdate;
    /**
     * Not initialized, so it stays null unless filled; callers should check it before iterating.
     */
    private List<MoneyAmountsInfo> moneyAmountsInfoList;

    public String getFrompartyid() {
        return frompartyid;
    }

    public String getFromaddress() {
        return fromaddress;
    }

    public String getToaddress() {
        return toaddress;
    }

    public String getRealname() {
        return realname;
    }

    public String getInputdate() {
        return inputdate;
    }

    public List<MoneyAmountsInfo> getMoneyAmountsInfoList() {
        return moneyAmountsInfoList;
    }

}
