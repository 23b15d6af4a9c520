/*
 * Gathers an ETC invoice header together with card details into one flat record of string fields,
 * reached only through getters and setters. It repeats every field of
 * EtcBillHeadListItemInfoEntity except selected, and adds commitManId, commitManName, isDelete and
 * mobileNumber. isPush, which has no accessors in the list item, gets a getter and setter here.
 * EtcInvoiceHeaderDetailResponse carries a list of these records.
 */
package com.bradeno.lbc.biz.etc.entity;

import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;

public class EtcHeadAndCardDetailEntity extends BaseEntity implements Serializable {
    private String ownerName;

    private String inputDate;

    private String stampDate;

    /**
     * Pairs with commitManName; the two are set separately, and nothing here keeps them
     * consistent.
     */
    private String commitManId;

    private String commitManName;

    private String businessLicenseUrl;

    private String lbcInvoiceAffiliatedId;

    private String type;

    private String updateDate;

    private String header;

    private String city;

    /**
     * isDelete and isPush are kept as text flags rather than booleans, so they may be null and
     * callers must compare their string values.
     */
    private String isDelete;

    private String isPush;

    private String mobileNumber;

    /**
     * plateNum, linkCertificateUrl and etcCode have the same names and String type as in the list
     * item entity, so a mapping between the two types can copy them one to one.
     */
    private String plateNum;

    private String linkCertificateUrl;

    private String etcCode;

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getStampDate() {
        return stampDate;
    }

    public void setStampDate(String stampDate) {
        this.stampDate = stampDate;
    }

    public String getCommitManId() {
        return commitManId;
    }

    public void setCommitManId(String commitManId) {
        this.commitManId = commitManId;
    }

    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }

    public void setBusinessLicenseUrl(String businessLicenseUrl) {
        this.businessLicenseUrl = businessLicenseUrl;
    }

    public String getLbcInvoiceAffiliatedId() {
        return lbcInvoiceAffiliatedId;
    }

    public void setLbcInvoiceAffiliatedId(String lbcInvoiceAffiliatedId) {
        this.lbcInvoiceAffiliatedId = lbcInvoiceAffiliatedId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the raw flag text; no conversion to a boolean happens here.
     */
    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getCommitManName() {
        return commitManName;
    }

    public void setCommitManName(String commitManName) {
        this.commitManName = commitManName;
    }

    /**
     * The getter keeps the is prefix inside getIsPush, so the bean property is isPush, not push.
     */
    public String getIsPush() {
        return isPush;
    }

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getLinkCertificateUrl() {
        return linkCertificateUrl;
    }

    public void setLinkCertificateUrl(String linkCertificateUrl) {
        this.linkCertificateUrl = linkCertificateUrl;
    }

    public String getEtcCode() {
        return etcCode;
    }

    public void setEtcCode(String etcCode) {
        this.etcCode = etcCode;
    }
}
