/*
 * Holds one merchant as listed, with its registration, contact, address and coordinates, shop
 * dates, audit fields, coupon summaries, and lists of coupons, images and combos. Scalar data is
 * all String except the primitive combo flag. The three lists carry BeanJsonUtils.ListType so that
 * JSON conversion knows their element classes. Accessors store and return values and references as
 * given. The four coupon summary fields and the combo flag use accessor names that differ from
 * their field names, so code that binds by name must use the accessor spelling.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.merchantcs.entity.MerchantComboEntity;
import com.bradeno.lbc.common.base.BaseEntity;

import java.util.List;

public class MerchantCouponEntity extends BaseEntity {
    /**
     * Like every scalar here, this is kept as a String; no field has an initializer, so each reads
     * null until its setter runs.
     */
    private String accountnumber;
    private String city;
    private String registername;
    private String linktelephone;
    private String region; //所属地区
    private String shopstartdate;
    private String onlycode;
    private String merchanttype; //企业类型
    private String updateman; //修改人
    /**
     * merchantImages is a single String and is separate from the merchantimage list below. Setting
     * one leaves the other untouched, so readers must use whichever one was filled.
     */
    private String merchantImages;
    private String tags; //商户标签
    private String classtype;   //行业大类
    private String merchantid;
    private String partyname;
    /**
     * distancecurrent is only ever written through its setter; nothing in this class computes it
     * from latitude and longitude.
     */
    private String distancecurrent;
    private String belongto;
    private String town;
    /**
     * Coordinates are Strings, so code that measures distance must parse them and handle null or
     * unparsable values itself.
     */
    private String latitude;
    private String inputman;
    private String linkman;
    private String longitude;
    private String merchantcode;
    private String linkmobilenumber;
    private String fcode;
    private String shopenddate;
    private String linkemail;
    private String partyid;
    private String poientityid;
    private String businesslicense;
    private String perconsume;
    private String status;
    private String entityid;
    private String inputdate;
    private String updatedate;
    private String introduction;
    private String province;
    /**
     * The four mCoupon fields are reached through getCouponDiscount, setCouponDiscount and the
     * like, without the m prefix. A mapper that reads fields sees mCouponDiscount, while one that
     * reads accessors sees couponDiscount, so renaming either side can change which JSON key
     * matches.
     */
    private String mCouponDiscount;
    private String mCouponFullcut;
    private String mCouponDeduction;
    private String mCouponGift;
    private String medmerchantimgurl;
    /**
     * The annotation names the element class separately because the generic type argument is
     * erased at runtime. If this list's element type changes, elementClass must change with it.
     */
    @BeanJsonUtils.ListType(elementClass = CouponEntity.class)
    private List<CouponEntity> merchantCouponList;
    /**
     * elementClass must stay equal to the element type of merchantimage.
     */
    @BeanJsonUtils.ListType(elementClass = MerchantImageEntity.class)
    private List<MerchantImageEntity> merchantimage;
    private String merchantname;

    /**
     * A primitive boolean, so it reads false, never null, until setIsCombo(true) is called.
     */
    private boolean combo;
    /**
     * comboName is independent of combo and comboList; setting it does not change the flag or the
     * list.
     */
    private String comboName;

    /**
     * elementClass must stay MerchantComboEntity to match the element type of comboList.
     */
    @BeanJsonUtils.ListType(elementClass = MerchantComboEntity.class)
    private List<MerchantComboEntity> comboList;

    /**
     * Returns the held list instance, not a copy, so changes a caller makes to it show up in this
     * entity.
     */
    public List<MerchantComboEntity> getComboList() {
        return comboList;
    }

    /**
     * Keeps the caller's list reference: later edits to that list are seen here, and null is
     * stored as given.
     */
    public void setComboList(List<MerchantComboEntity> comboList) {
        this.comboList = comboList;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getShopstartdate() {
        return shopstartdate;
    }

    public void setShopstartdate(String shopstartdate) {
        this.shopstartdate = shopstartdate;
    }

    public String getOnlycode() {
        return onlycode;
    }

    public void setOnlycode(String onlycode) {
        this.onlycode = onlycode;
    }

    public String getMerchanttype() {
        return merchanttype;
    }

    public void setMerchanttype(String merchanttype) {
        this.merchanttype = merchanttype;
    }

    public String getLinktelephone() {
        return linktelephone;
    }

    public void setLinktelephone(String linktelephone) {
        this.linktelephone = linktelephone;
    }

    public String getUpdateman() {
        return updateman;
    }

    public void setUpdateman(String updateman) {
        this.updateman = updateman;
    }

    /**
     * Returns the String field merchantImages, not the merchantimage list; getMerchantimage
     * returns the list.
     */
    public String getMerchantImages() {
        return merchantImages;
    }

    public void setMerchantImages(String merchantImages) {
        this.merchantImages = merchantImages;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegistername() {
        return registername;
    }

    public void setRegistername(String registername) {
        this.registername = registername;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAccountnumber() {
        return accountnumber;
    }

    public void setAccountnumber(String accountnumber) {
        this.accountnumber = accountnumber;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMerchantcode() {
        return merchantcode;
    }

    public void setMerchantcode(String merchantcode) {
        this.merchantcode = merchantcode;
    }

    public String getLinkmobilenumber() {
        return linkmobilenumber;
    }

    public void setLinkmobilenumber(String linkmobilenumber) {
        this.linkmobilenumber = linkmobilenumber;
    }

    public String getFcode() {
        return fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    public String getShopenddate() {
        return shopenddate;
    }

    public void setShopenddate(String shopenddate) {
        this.shopenddate = shopenddate;
    }

    public String getLinkemail() {
        return linkemail;
    }

    public void setLinkemail(String linkemail) {
        this.linkemail = linkemail;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    public String getPoientityid() {
        return poientityid;
    }

    public void setPoientityid(String poientityid) {
        this.poientityid = poientityid;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getBusinesslicense() {
        return businesslicense;
    }

    public void setBusinesslicense(String businesslicense) {
        this.businesslicense = businesslicense;
    }

    public String getPerconsume() {
        return perconsume;
    }

    public void setPerconsume(String perconsume) {
        this.perconsume = perconsume;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEntityid() {
        return entityid;
    }

    public void setEntityid(String entityid) {
        this.entityid = entityid;
    }

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getClasstype() {
        return classtype;
    }

    public void setClasstype(String classtype) {
        this.classtype = classtype;
    }

    public String getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public String getDistancecurrent() {
        return distancecurrent;
    }

    public void setDistancecurrent(String distancecurrent) {
        this.distancecurrent = distancecurrent;
    }

    public String getBelongto() {
        return belongto;
    }

    public void setBelongto(String belongto) {
        this.belongto = belongto;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getInputman() {
        return inputman;
    }

    public void setInputman(String inputman) {
        this.inputman = inputman;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Returns the List of MerchantImageEntity exactly as held; it is null if setMerchantimage was
     * never called.
     */
    public List<MerchantImageEntity> getMerchantimage() {
        return merchantimage;
    }

    public void setMerchantimage(List<MerchantImageEntity> merchantimage) {
        this.merchantimage = merchantimage;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }

    /**
     * Returns the coupon list reference itself, which stays null until setMerchantCouponList is
     * called.
     */
    public List<CouponEntity> getMerchantCouponList() {
        return merchantCouponList;
    }

    public void setMerchantCouponList(List<CouponEntity> merchantCouponList) {
        this.merchantCouponList = merchantCouponList;
    }

    public String getCouponDiscount() {
        return mCouponDiscount;
    }

    /**
     * The parameter has the same name as the field, so this.mCouponDiscount is needed; without it,
     * the assignment would only change the parameter.
     */
    public void setCouponDiscount(String mCouponDiscount) {
        this.mCouponDiscount = mCouponDiscount;
    }

    public String getCouponFullcut() {
        return mCouponFullcut;
    }

    public void setCouponFullcut(String mCouponFullcut) {
        this.mCouponFullcut = mCouponFullcut;
    }

    public String getCouponDeduction() {
        return mCouponDeduction;
    }

    public void setCouponDeduction(String mCouponDeduction) {
        this.mCouponDeduction = mCouponDeduction;
    }

    public String getCouponGift() {
        return mCouponGift;
    }

    public void setCouponGift(String mCouponGift) {
        this.mCouponGift = mCouponGift;
    }

    public String getMedmerchantimgurl() {
        return medmerchantimgurl;
    }

    public void setMedmerchantimgurl(String medmerchantimgurl) {
        this.medmerchantimgurl = medmerchantimgurl;
    }

    /**
     * Paired with setIsCombo rather than setCombo, so code that looks up the setter by name must
     * use setIsCombo.
     */
    public boolean isCombo() {
        return combo;
    }

    public void setIsCombo(boolean combo) {
        this.combo = combo;
    }

    /**
     * Returns null until setComboName runs, whatever the value of combo.
     */
    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }
}
