/*
 * Holds a goods summary as strings: a count, the origin and destination province, city and region,
 * and a status. Some fields are declared after their accessors, which has no effect on behaviour.
 * Each accessor only reads or writes its own field, and nothing ties the origin fields to the
 * destination fields.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

public class ReturnGoods implements Serializable{

    private static final long serialVersionUID = 3351585521257713306L;

    /**
     * count is text, not a number, so it must be parsed before any arithmetic. Guard against null
     * and blank values, because Integer.parseInt("") throws NumberFormatException.
     */
    private String count;

    public String getFromcity() {
        return fromcity;
    }

    public void setFromcity(String fromcity) {
        this.fromcity = fromcity;
    }

    private String fromcity;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getToregion() {
        return toregion;
    }

    public void setToregion(String toregion) {
        this.toregion = toregion;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTocity() {
        return tocity;
    }

    public void setTocity(String tocity) {
        this.tocity = tocity;
    }

    public String getFromregion() {
        return fromregion;
    }

    public void setFromregion(String fromregion) {
        this.fromregion = fromregion;
    }

    private String toregion;
    private String status;
    private String tocity;
    private String fromregion;

    public String getToprovince() {
        return toprovince;
    }

    public void setToprovince(String toprovince) {
        this.toprovince = toprovince;
    }

    public String getFromprovince() {
        return fromprovince;
    }

    public void setFromprovince(String fromprovince) {
        this.fromprovince = fromprovince;
    }

    private String toprovince;
    private String fromprovince;
}
