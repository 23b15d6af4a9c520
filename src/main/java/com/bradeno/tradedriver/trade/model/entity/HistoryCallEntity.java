/*
 * Read-only record: every field has only a getter, so values are placed by code that fills the
 * fields directly rather than through methods, and all eighteen fields, times and levels included,
 * are Strings with no parsing here.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * One entry of the call history: the goods source called and its shipper.
 */
public class HistoryCallEntity implements Serializable {

    /**
     * Java serialization compares this fixed value on reading; changing it breaks reading
     * instances written with the old value.
     */
    private static final long serialVersionUID = 1L;

    private String goodssourceid;
    private String frompartyid;
    private String fromoperatorid;
    private String fromrealname;
    private String headimgurl;
    private String partytype;
    private String credittype;
    private String creditlevel;
    /**
     * The two phone fields are kept apart and either may be null, so a caller showing a number
     * must check each one.
     */
    private String trademobilenumber;
    private String tradetelephonenumber;
    /**
     * calltime and time are separate Strings; the class neither parses nor relates them.
     */
    private String calltime;
    private String time;
    /**
     * The route is split into city and region for each end, four fields that can be shown or
     * combined independently.
     */
    private String fromcity;
    private String fromregion;
    private String tocity;
    private String toregion;
    private String goodsinfo;
    private String carstructrequire;

    public String getGoodssourceid() {
        return goodssourceid;
    }

    public String getFrompartyid() {
        return frompartyid;
    }

    public String getFromoperatorid() {
        return fromoperatorid;
    }

    public String getFromrealname() {
        return fromrealname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getPartytype() {
        return partytype;
    }

    public String getCredittype() {
        return credittype;
    }

    public String getCreditlevel() {
        return creditlevel;
    }

    public String getTrademobilenumber() {
        return trademobilenumber;
    }

    public String getTradetelephonenumber() {
        return tradetelephonenumber;
    }

    public String getCalltime() {
        return calltime;
    }

    public String getTime() {
        return time;
    }

    public String getFromcity() {
        return fromcity;
    }

    public String getFromregion() {
        return fromregion;
    }

    public String getTocity() {
        return tocity;
    }

    public String getToregion() {
        return toregion;
    }

    public String getGoodsinfo() {
        return goodsinfo;
    }

    public String getCarstructrequire() {
        return carstructrequire;
    }

}
