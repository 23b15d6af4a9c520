/*
 * Holds one seller-class setting of a city channel as a bean with plain accessors. Unlike most
 * sibling entities, inputdate and updatedate are typed as DateEntity instead of String, so the
 * date text shown in the sample maps to a nested object. The other scalar fields stay String.
 * sellerclassids keeps the class ids as one comma-separated string, while sellerClassesList keeps
 * typed SellerClassEntity objects, and nothing in this class keeps the two in step.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseEntity;

import java.util.List;

public class CityChannelSellerClassListItemEntity extends BaseEntity {
    /**
     * channelid : 55c82d0e-4004-4cca-9e1f-bd7c4329669a
     * citychannelsellerclassid : 63f40ee7-885e-4b67-91ad-232d191135bf
     * channelcode : 01000100
     * cashpaysubsidy : 1000
     * applicabledesc : 看图使用
     * coupontype : 23
     * channelname :
     * citydevelopid : f045bbf2-0ca6-4753-8bec-6dc1c43d9b76
     * inputdate : /Date(1472013442000)/
     * updatedate : /Date(1472013442000)/
     * sellerclassids : 280,281
     * activityflag : 0
     */

    private String channelid;
    private String citychannelsellerclassid;
    private String channelcode;
    /**
     * cashpaysubsidy is an amount kept as text, for example "1000" in the sample, and has to be
     * parsed before any arithmetic.
     */
    private String cashpaysubsidy;
    private String applicabledesc;
    private String coupontype;
    private String channelname;
    private String citydevelopid;
    /**
     * Both dates are nested DateEntity objects and stay null until set, so check for null before
     * reading from them.
     */
    private DateEntity inputdate;
    private DateEntity updatedate;
    /**
     * sellerclassids holds ids joined by ',', so "280,281" splits into two ids. An empty string
     * split this way yields one empty element.
     */
    private String sellerclassids;
    /**
     * activityflag is a flag kept as text, for example "0" in the sample, so compare it as a
     * string.
     */
    private String activityflag;

    /**
     * The annotation names SellerClassEntity as the list's element class, which the erased generic
     * type cannot supply at runtime.
     */
    @BeanJsonUtils.ListItem(clazz= SellerClassEntity.class)
    private List<SellerClassEntity> sellerClassesList;

    public String getActivityflag() {
        return activityflag;
    }

    public void setActivityflag(String activityflag) {
        this.activityflag = activityflag;
    }

    public String getApplicabledesc() {
        return applicabledesc;
    }

    public void setApplicabledesc(String applicabledesc) {
        this.applicabledesc = applicabledesc;
    }

    public String getCashpaysubsidy() {
        return cashpaysubsidy;
    }

    public void setCashpaysubsidy(String cashpaysubsidy) {
        this.cashpaysubsidy = cashpaysubsidy;
    }

    public String getCoupontype() {
        return coupontype;
    }

    public void setCoupontype(String coupontype) {
        this.coupontype = coupontype;
    }

    public String getChannelcode() {
        return channelcode;
    }

    public void setChannelcode(String channelcode) {
        this.channelcode = channelcode;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getCitychannelsellerclassid() {
        return citychannelsellerclassid;
    }

    public void setCitychannelsellerclassid(String citychannelsellerclassid) {
        this.citychannelsellerclassid = citychannelsellerclassid;
    }

    public String getCitydevelopid() {
        return citydevelopid;
    }

    public void setCitydevelopid(String citydevelopid) {
        this.citydevelopid = citydevelopid;
    }

    /**
     * Returns the nested DateEntity itself, so changes made through it affect this entity.
     */
    public DateEntity getInputdate() {
        return inputdate;
    }

    public void setInputdate(DateEntity inputdate) {
        this.inputdate = inputdate;
    }

    public List<SellerClassEntity> getSellerClassesList() {
        return sellerClassesList;
    }

    public void setSellerClassesList(List<SellerClassEntity> sellerClassesList) {
        this.sellerClassesList = sellerClassesList;
    }

    public String getSellerclassids() {
        return sellerclassids;
    }

    public void setSellerclassids(String sellerclassids) {
        this.sellerclassids = sellerclassids;
    }

    public DateEntity getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(DateEntity updatedate) {
        this.updatedate = updatedate;
    }

}
