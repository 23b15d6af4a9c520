package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * One row of the goods waybill list. No serialVersionUID is declared, so Java derives one from the
 * class shape. Adding, removing or retyping a field changes it, and copies serialized earlier can
 * no longer be read back.
 */
public class GoodsWaybillListInfo implements Serializable{
    private String fromcity;
    private String fromprovince;
    private String fromregion;
    private String goodsinfo;
    private String imageurl;
    /**
     * This is a primitive, so it reads false when never set. The String fields stay null instead.
     */
    private boolean insurance;
    /**
     * Held as text. Nothing here checks that it parses as a number, so callers convert it and
     * handle null or malformed values themselves.
     */
    private String msgamount;
    /**
     * Also text. This class fixes no date format, so it holds whatever form the source supplies.
     */
    private String takedate;
    private String tocity;
    private String toprovince;
    private String toregion;
    private String topartyid;
    private String topartyrealname;
    private String tradenumber;
    private String tradestatus;
    private String tradeid;
	/**是否被选中*/
	private boolean isselect;

    /**
     * @return  fromcity
     */
    public String getFromcity() {
        return fromcity;
    }

    /**
     * @param fromcity 要设置的 fromcity
     */
    public void setFromcity(String fromcity) {
        this.fromcity = fromcity;
    }

    /**
     * @return  fromprovince
     */
    public String getFromprovince() {
        return fromprovince;
    }

    /**
     * @param fromprovince 要设置的 fromprovince
     */
    public void setFromprovince(String fromprovince) {
        this.fromprovince = fromprovince;
    }

    /**
     * @return  fromregion
     */
    public String getFromregion() {
        return fromregion;
    }

    /**
     * @param fromregion 要设置的 fromregion
     */
    public void setFromregion(String fromregion) {
        this.fromregion = fromregion;
    }

    /**
     * @return  goodsinfo
     */
    public String getGoodsinfo() {
        return goodsinfo;
    }

    /**
     * @param goodsinfo 要设置的 goodsinfo
     */
    public void setGoodsinfo(String goodsinfo) {
        this.goodsinfo = goodsinfo;
    }

    /**
     * @return  imageurl
     */
    public String getImageurl() {
        return imageurl;
    }

    /**
     * @param imageurl 要设置的 imageurl
     */
    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    /**
     * @return  insurance
     */
    public boolean isInsurance() {
        return insurance;
    }

    /**
     * @param insurance 要设置的 insurance
     */
    public void setInsurance(boolean insurance) {
        this.insurance = insurance;
    }

    /**
     * @return  msgamount
     */
    public String getMsgamount() {
        return msgamount;
    }

    /**
     * @param msgamount 要设置的 msgamount
     */
    public void setMsgamount(String msgamount) {
        this.msgamount = msgamount;
    }

    /**
     * @return  takedate
     */
    public String getTakedate() {
        return takedate;
    }

    /**
     * @param takedate 要设置的 takedate
     */
    public void setTakedate(String takedate) {
        this.takedate = takedate;
    }

    /**
     * @return  tocity
     */
    public String getTocity() {
        return tocity;
    }

    /**
     * @param tocity 要设置的 tocity
     */
    public void setTocity(String tocity) {
        this.tocity = tocity;
    }

    /**
     * @return  toprovince
     */
    public String getToprovince() {
        return toprovince;
    }

    /**
     * @param toprovince 要设置的 toprovince
     */
    public void setToprovince(String toprovince) {
        this.toprovince = toprovince;
    }

    /**
     * @return  toregion
     */
    public String getToregion() {
        return toregion;
    }

    /**
     * @param toregion 要设置的 toregion
     */
    public void setToregion(String toregion) {
        this.toregion = toregion;
    }

    /**
     * @return  topartyid
     */
    public String getTopartyid() {
        return topartyid;
    }

    /**
     * @param topartyid 要设置的 topartyid
     */
    public void setTopartyid(String topartyid) {
        this.topartyid = topartyid;
    }

    /**
     * @return  topartyrealname
     */
    public String getTopartyrealname() {
        return topartyrealname;
    }

    /**
     * @param topartyrealname 要设置的 topartyrealname
     */
    public void setTopartyrealname(String topartyrealname) {
        this.topartyrealname = topartyrealname;
    }

    /**
     * @return  tradenumber
     */
    public String getTradenumber() {
        return tradenumber;
    }

    /**
     * @param tradenumber 要设置的 tradenumber
     */
    public void setTradenumber(String tradenumber) {
        this.tradenumber = tradenumber;
    }

    /**
     * @return  tradestatus
     */
    public String getTradestatus() {
        return tradestatus;
    }

    /**
     * @param tradestatus 要设置的 tradestatus
     */
    public void setTradestatus(String tradestatus) {
        this.tradestatus = tradestatus;
    }

    /**
     * @return  tradeid
     */
    public String getTradeid() {
        return tradeid;
    }

    /**
     * @param tradeid 要设置的 tradeid
     */
    public void setTradeid(String tradeid) {
        this.tradeid = tradeid;
    }

	/**
	 * Selection flag, per the field comment, and false until set. Under JavaBeans naming,
	 * isselect() reads as property "select" while setIsselect() writes property "isselect". Tools
	 * that pair accessors by name treat them as two different properties.
	 */
	public boolean isselect() {
		return isselect;
	}

	public void setIsselect(boolean isselect) {
		this.isselect = isselect;
	}


}
