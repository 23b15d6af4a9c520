/*
 * Holds a voucher's fields for transfer. Most fields have getter and setter pairs, but several
 * (goodssourceid, onlycode, status, tradestatus, initiator, the two from-number fields,
 * topartyrealname and driverimage) have only getters and so are filled from outside these methods.
 * Every value except actiontype is a String, so amounts, weights and volumes get no numeric checks
 * here.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * The electronic deal voucher of a trade: the route, the goods (name, type, weight and volume
 * ranges), the freight and information fee, and the two parties.
 */
public class ElctronicProofInfo implements Serializable {

    /**
     * Java serialization compares this fixed value on reading, so changing it makes instances
     * written with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer: it is null until set, and getActiontype returns that null, which unboxing to
     * int would turn into a NullPointerException.
     */
    private Integer actiontype; // 1 暂存 2 提交
    /**
     * tradeid and tradenumber are set separately, so a caller may fill one without the other;
     * nothing here ties them together.
     */
    private String tradeid;
    private String tradenumber;
    private String goodssourceid;
    private String onlycode;
    private String status;
    private String tradestatus;
    private String initiator;
    private String frompartyid;
    private String fromrealname;
    private String fromtrademobilenumber;
    private String fromtradetelephonenumber;
    private String topartyrealname;
    private String ownerimage;
    private String driverimage;
    private String fromcity;
    private String fromregion;
    private String tocity;
    private String toregion;
    private String goodsname;
    private String goodstype;
    /**
     * goodsweight and goodsweightmax form a range held as two independent Strings; the class never
     * compares them, so their order is up to whoever sets them.
     */
    private String goodsweight;
    private String goodsweightmax;
    /**
     * Same pattern as the weight pair: lower and upper volume are stored separately with no check
     * between them.
     */
    private String goodsvolume;
    private String goodsvolumemax;
    /**
     * transportamount and informationamount are Strings, so any formatting or sums are left to the
     * caller; a non-numeric value is stored as given.
     */
    private String transportamount;
    private String informationamount;

    public Integer getActiontype() {
        return actiontype;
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

    public String getGoodssourceid() {
        return goodssourceid;
    }

    public String getOnlycode() {
        return onlycode;
    }

    public String getStatus() {
        return status;
    }

    public String getTradestatus() {
        return tradestatus;
    }

    public String getInitiator() {
        return initiator;
    }

    public String getFrompartyid() {
        return frompartyid;
    }

    public void setFrompartyid(String frompartyid) {
        this.frompartyid = frompartyid;
    }

    public String getFromrealname() {
        return fromrealname;
    }

    public void setFromrealname(String fromrealname) {
        this.fromrealname = fromrealname;
    }

    public String getFromtrademobilenumber() {
        return fromtrademobilenumber;
    }

    public String getFromtradetelephonenumber() {
        return fromtradetelephonenumber;
    }

    public String getTopartyrealname() {
        return topartyrealname;
    }

    public String getOwnerimage() {
        return ownerimage;
    }

    public void setOwnerimage(String ownerimage) {
        this.ownerimage = ownerimage;
    }

    public String getDriverimage() {
        return driverimage;
    }

    public String getFromcity() {
        return fromcity;
    }

    public void setFromcity(String fromcity) {
        this.fromcity = fromcity;
    }

    public String getFromregion() {
        return fromregion;
    }

    public void setFromregion(String fromregion) {
        this.fromregion = fromregion;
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

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getGoodstype() {
        return goodstype;
    }

    public void setGoodstype(String goodstype) {
        this.goodstype = goodstype;
    }

    public String getGoodsweight() {
        return goodsweight;
    }

    public void setGoodsweight(String goodsweight) {
        this.goodsweight = goodsweight;
    }

    public String getGoodsweightmax() {
        return goodsweightmax;
    }

    public void setGoodsweightmax(String goodsweightmax) {
        this.goodsweightmax = goodsweightmax;
    }

    public String getGoodsvolume() {
        return goodsvolume;
    }

    public void setGoodsvolume(String goodsvolume) {
        this.goodsvolume = goodsvolume;
    }

    public String getGoodsvolumemax() {
        return goodsvolumemax;
    }

    public void setGoodsvolumemax(String goodsvolumemax) {
        this.goodsvolumemax = goodsvolumemax;
    }

    public String getTransportamount() {
        return transportamount;
    }

    public void setTransportamount(String transportamount) {
        this.transportamount = transportamount;
    }

    public String getInformationamount() {
        return informationamount;
    }

    public void setInformationamount(String informationamount) {
        this.informationamount = informationamount;
    }

    /**
     * Takes a primitive int that autoboxes into the Integer field, so once this is called the
     * field is never null again; nothing in this class resets it to null.
     */
    public void setActiontype(int actiontype) {
        this.actiontype = actiontype;
    }

}
