/*
 * Carries one bill header entry of an ETC list as plain string fields plus a boolean selection
 * flag, with getters and setters and no logic of its own. EtcBillHeaderListResponse holds a list
 * of these, and its field annotation names this class as the element type. Dates stay as unparsed
 * strings, so any sorting or formatting is left to callers.
 */
package com.bradeno.lbc.biz.etc.entity;

import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;

public class EtcBillHeadListItemInfoEntity extends BaseEntity implements Serializable {
    private String header;

    private String ownerName;

    /**
     * Kept as text rather than a date type; nothing here checks its format, and the same holds for
     * stampDate and updateDate.
     */
    private String inputDate;

    private String stampDate;

    private String businessLicenseUrl;

    private String lbcInvoiceAffiliatedId;

    private String plateNum;

    private String linkCertificateUrl;

    private String updateDate;

    private String city;

    private String type;

    private String etcCode;

    private String isPush;


    /**
     * The only non-string field; being a primitive, it starts false on each new instance and can
     * never be null, unlike every other field here.
     */
    private boolean selected;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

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

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getEtcCode() {
        return etcCode;
    }

    public void setEtcCode(String etcCode) {
        this.etcCode = etcCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The boolean getter uses the is prefix, so under the JavaBeans convention the property is
     * named selected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
