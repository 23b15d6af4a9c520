/*
 * Holds a merchant record as received, with most values kept as text, including coordinates,
 * distance and payment and delivery types. Only coupon and combo are booleans. Only some fields
 * have setters; the rest are filled when the record is parsed and are read-only afterwards. The
 * raw pics text has no plain getter, so getPics is the only way to read it, and it returns the
 * text split into an array.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 商户
 */
public class MerchantEntity extends BaseEntity {
    private String id;
    private String merchantcode;
    private String name;
    private String telephone;
    private String mobilenumber;
    private String address;
    private String fcode;
    private String distancecurrent;
    private String partyid;
    private String accountnumber;
    private String pics;
    private String pic;
    private String summarypics;
    private String linkMan;
    private String perconsume;
    private boolean coupon;
    private boolean combo;
    private String latitude;
    private String longitude;
    private String merchanttype;
    private String summary;
    private String offLinePay;
    private String deliveryType;
    private String businessType;
    private String operatetime;
    private String belongto;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchantcode() {
        return merchantcode;
    }

    public void setMerchantcode(String merchantcode) {
        this.merchantcode = merchantcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public String getAddress() {
        return address;
    }

    public String getFcode() {
        return fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    public String getDistancecurrent() {
        return distancecurrent;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    public String getAccountnumber() {
        return accountnumber;
    }

    public void setAccountnumber(String accountnumber) {
        this.accountnumber = accountnumber;
    }

    public String getPic() {
        return pic;
    }

    public String getSummarypics() {
        return summarypics;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getPerconsume() {
        return perconsume;
    }

    public boolean isCoupon() {
        return coupon;
    }

    public boolean isCombo() {
        return combo;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMerchanttype() {
        return merchanttype;
    }

    public String getSummary() {
        return summary;
    }

    public String getOffLinePay() {
        return offLinePay;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getOperatetime() {
        return operatetime;
    }

    public String getBelongto() {
        return belongto;
    }

    /**
     * 商户图片地址；接口以逗号分隔的一个字符串返回，没有图片时为空数组。
     */
    public String[] getPics() {
        // Null, empty or whitespace-only text gives an empty array rather than null, so callers
        // can loop over the result without a check.
        if (pics == null || pics.trim().length() == 0) {
            return new String[0];
        }
        // Parts are not trimmed, so "a, b" gives "a" and " b". An empty part in the middle stays:
        // "a,,b" gives three entries. Trailing empty parts are dropped by String.split, so "a,"
        // gives just "a".
        return pics.split(",");
    }

}
