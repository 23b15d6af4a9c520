/*
 * Holds an unloading prompt for one trade: an arrival flag, the trade id and number, and the
 * destination province, city and region as strings.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * 类描述：卸货提示对象
 */
public class UnloadBill implements Serializable {

    private static final long serialVersionUID = -2663496977027736804L;

    /**
     * Primitive boolean, so it is false until setArrived(true) is called. The accessors isArrived
     * and setArrived give the bean property the name arrived.
     */
    private boolean isArrived;

    public boolean isArrived() {
        return isArrived;
    }

    public void setArrived(boolean isArrived) {
        this.isArrived = isArrived;
    }

    public String getTradeid() {
        return tradeid;
    }

    public void setTradeid(String tradeid) {
        this.tradeid = tradeid;
    }

    public String getTradenumber() {
        return tradenumber;
    }

    public void setTradenumber(String tradenumber) {
        this.tradenumber = tradenumber;
    }

    private String tradeid;
    private String tradenumber;

    public String getToprovine() {
        return toprovine;
    }

    public void setToprovine(String toprovine) {
        this.toprovine = toprovine;
    }

    public String getTocity() {
        return tocity;
    }

    public void setTocity(String tocity) {
        this.tocity = tocity;
    }

    public String getToregion() {
        return toregion;
    }

    public void setToregion(String toregion) {
        this.toregion = toregion;
    }

    /**
     * toprovine is used as spelled in the field and in getToprovine/setToprovine. Renaming any of
     * them changes the property name.
     */
    private String toprovine;
    private String tocity;
    private String toregion;
}
