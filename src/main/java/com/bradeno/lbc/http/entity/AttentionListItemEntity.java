/*
 * Holds one merchant entry of an attention list as a flat bean of private fields with plain
 * getters and setters, and no validation, conversion or defaults. Almost every field is a String,
 * so coordinates, amounts, flags, status codes and dates keep the raw text they were given. The
 * only typed member is merchantimage, a list of MerchantImageEntity whose element class is named
 * by a BeanJsonUtils.ListItem annotation, because the generic type is erased at runtime.
 * merchantImages holds image URLs as one delimited string instead. Callers must parse any field
 * they need as a number or date.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseEntity;

import java.util.List;

public class AttentionListItemEntity extends BaseEntity {
    /**
     * longitude : 113.319336
     * merchantrelapartystatus : 0
     * merchantstatus : 1
     * updateman :
     * updatedate : /Date(1466212224313)/
     * entityid : bb053e72-2b36-45f2-bc8a-33015855cac7
     * merchantrelapartyid :
     * linktelephone :
     * perconsume : 0
     * city : 广州市
     * linkman :
     * businesslicense :
     * settlebelong :
     * distance :
     * fcode :
     * tags :
     * linkemail :
     * region : 天河区
     * belongto :
     * merchantid :
     * registername :
     * latitude : 23.08301
     * partyid :
     * linkmobilenumber :
     * introduction :
     * favourableflag : 1
     * onlycode :
     * merchantname :
     * poientityid : 7058741d-8543-4b66-9652-d66d83a22a04
     * inputman :
     * town : 石牌街道
     * accountnumber :
     * merchantcode : 0000001
     * merchanttype : WYX
     * shopstartdate : /Date(1483977600000)/
     * type : customer
     * inputdate : /Date(1481377297483)/
     * classtype : 8404,8412,8430
     */

    private String longitude;
    private String merchantrelapartystatus;
    /**
     * merchantstatus and merchantrelapartystatus are separate status codes kept as text, so
     * compare them with equals on the string value, not with ==.
     */
    private String merchantstatus;
    private String updateman;
    /**
     * Date fields such as this one hold raw text, for example the /Date(...)/ form shown in the
     * sample, and are never turned into a date object. CityChannelSellerClassListItemEntity types
     * its dates as DateEntity instead, so date handling differs between the two classes.
     */
    private String updatedate;
    /**
     * upatedate is a separate field from updatedate and has its own getUpatedate and setUpatedate.
     * Setting one leaves the other unchanged, and neither is copied into the other.
     */
    private String upatedate;
    private String entityid;
    private String merchantrelapartyid;
    private String linktelephone;
    /**
     * perconsume is an amount kept as text, for example "0" in the sample. Parse it before doing
     * arithmetic or comparing it by size.
     */
    private String perconsume;
    private String city;
    private String linkman;
    private String businesslicense;
    private String settlebelong;
    /**
     * Distance can be an empty string, as in the sample, so check it before parsing or sorting by
     * it.
     */
    private String distance;
    private String fcode;
    private String tags;
    private String linkemail;
    private String region;
    private String belongto;
    private String merchantid;
    private String registername;
    /**
     * Latitude is stored as text, for example "23.08301"; see longitude for how the two must be
     * parsed together.
     */
    private String latitude;
    private String partyid;
    private String linkmobilenumber;
    private String introduction;
    /**
     * favourableflag is a flag kept as text, for example "1" in the sample, and is compared as a
     * string, not as a boolean.
     */
    private String favourableflag;
    private String onlycode;
    private String merchantname;
    private String poientityid;
    private String inputman;
    private String town;
    private String accountnumber;
    private String merchantcode;
    private String merchanttype;
    /**
     * shopstartdate and shopenddate are independent raw strings, and nothing here checks that the
     * end comes after the start.
     */
    private String shopstartdate;
    private String type;
    private String inputdate;
    /**
     * classtype packs several codes into one comma-separated string, for example "8404,8412,8430",
     * so splitting on ',' gives 3 codes. An empty value split this way yields one empty element,
     * not an empty array.
     */
    private String classtype;
    private String partyname;
    private String shopenddate;
    private String province;//'省、直辖市名称，例：北京市、广东省',
    /**
     * The annotation names MerchantImageEntity as the element class of the list below, which the
     * erased generic type alone cannot supply at runtime.
     */
    @BeanJsonUtils.ListItem(clazz= MerchantImageEntity.class)
    private List<MerchantImageEntity> merchantimage;
    /**
     * merchantImages is separate from merchantimage: one is a single delimited string, the other a
     * typed list. Each has its own accessors, and neither is derived from the other.
     */
    private String merchantImages;//商家图片URL(用','隔开)(第一张图片为logo)
    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getOnlycode() {
        return onlycode;
    }

    public void setOnlycode(String onlycode) {
        this.onlycode = onlycode;
    }

    public String getShopstartdate() {
        return shopstartdate;
    }

    public void setShopstartdate(String shopstartdate) {
        this.shopstartdate = shopstartdate;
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
     * Returns the delimited string unchanged. Splitting it on ',' is left to the caller, and an
     * empty or null value must be handled there.
     */
    public String getMerchantImages() {
        return merchantImages;
    }

    public void setMerchantImages(String merchantImages) {
        this.merchantImages = merchantImages;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    public String getLinkemail() {
        return linkemail;
    }

    public void setLinkemail(String linkemail) {
        this.linkemail = linkemail;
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

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getEntityid() {
        return entityid;
    }

    public void setEntityid(String entityid) {
        this.entityid = entityid;
    }

    public String getUpatedate() {
        return upatedate;
    }

    public void setUpatedate(String upatedate) {
        this.upatedate = upatedate;
    }

    public String getClasstype() {
        return classtype;
    }

    public void setClasstype(String classtype) {
        this.classtype = classtype;
    }

    public String getMerchantrelapartyid() {
        return merchantrelapartyid;
    }

    public void setMerchantrelapartyid(String merchantrelapartyid) {
        this.merchantrelapartyid = merchantrelapartyid;
    }

    public String getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    public String getSettlebelong() {
        return settlebelong;
    }

    public void setSettlebelong(String settlebelong) {
        this.settlebelong = settlebelong;
    }

    public String getMerchantrelapartystatus() {
        return merchantrelapartystatus;
    }

    public void setMerchantrelapartystatus(String merchantrelapartystatus) {
        this.merchantrelapartystatus = merchantrelapartystatus;
    }

    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public String getMerchantstatus() {
        return merchantstatus;
    }

    public void setMerchantstatus(String merchantstatus) {
        this.merchantstatus = merchantstatus;
    }

    public String getFavourableflag() {
        return favourableflag;
    }

    public void setFavourableflag(String favourableflag) {
        this.favourableflag = favourableflag;
    }

    public String getBelongto() {
        return belongto;
    }

    public void setBelongto(String belongto) {
        this.belongto = belongto;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getInputman() {
        return inputman;
    }

    public void setInputman(String inputman) {
        this.inputman = inputman;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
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

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }

    /**
     * Returns the stored list reference, which is null until setMerchantimage is called. Changes
     * made to the returned list affect this entity.
     */
    public List<MerchantImageEntity> getMerchantimage() {
        return merchantimage;
    }

    /**
     * Keeps the caller's list by reference without copying it.
     */
    public void setMerchantimage(List<MerchantImageEntity> merchantimage) {
        this.merchantimage = merchantimage;
    }
}
