/*
 * Holds one invoice header record as plain string fields, each with a getter and setter, extending
 * BaseEntity and implementing Serializable; InvoiceHeadsResponse carries a list of these. The
 * class does no validation, conversion or defaulting. Every field starts null and each setter
 * stores its argument as given, so dates, the delete flag and numbers stay in whatever text form
 * the caller supplies.
 */
package com.bradeno.lbc.biz.lbcApi.lbcinvoiceheadercs.entity;

import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;

/**
 * 功能描述：发票抬头实体
 *
 */

public class InvoiceHeadsEntity extends BaseEntity implements Serializable{
    private String commitManId;
    private String commitManName;
    private String headerName;
    /**
     * Input, update and stamp dates are all kept as raw strings, so any parsing or formatting has
     * to happen outside this class.
     */
    private String inputDate;
    /**
     * The deletion flag is a String, not a boolean, so callers compare its text, and an unset flag
     * reads as null rather than false.
     */
    private String isDelete;
    private String lbcInvoiceHeaderId;
    private String mobileNumber;
    private String taxpayerNo;
    private String updateDate;
    private String stampDate;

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

    public String getCommitManName() {
        return commitManName;
    }

    public void setCommitManName(String commitManName) {
        this.commitManName = commitManName;
    }

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getLbcInvoiceHeaderId() {
        return lbcInvoiceHeaderId;
    }

    public void setLbcInvoiceHeaderId(String lbcInvoiceHeaderId) {
        this.lbcInvoiceHeaderId = lbcInvoiceHeaderId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getTaxpayerNo() {
        return taxpayerNo;
    }

    public void setTaxpayerNo(String taxpayerNo) {
        this.taxpayerNo = taxpayerNo;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
