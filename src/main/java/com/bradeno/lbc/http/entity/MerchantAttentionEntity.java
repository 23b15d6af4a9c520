/*
 * Holds one follow relationship between a following company and a followed one, as plain data on
 * top of BaseEntity. Every field is a String that is read and written through its own getter and
 * setter, which store and return the value as given, with no checks, defaults or conversion.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

public class MerchantAttentionEntity extends BaseEntity {

    /**
     * This is free text: nothing here limits it to the two kinds named in its comment, so callers
     * compare the raw string.
     */
    private String toattentiontype;//关注的类型：盟公司或企业
    private String source;//来源类型
    private String status;//关注状态
    private String remark;//关注备注
    /**
     * Both timestamps here are Strings, whereas the coupon entities keep some dates as DateEntity,
     * so any parsing or ordering of them happens in the caller.
     */
    private String inputdate;//关注发生时间
    private String toattentionid;//被关注公司会员代码
    /**
     * attentionmobile and updatedate have no field comment; like every field here, they stay null
     * until their setter runs.
     */
    private String attentionmobile;
    private String updatedate;
    private String fromattentionid;//关注方公司会员代码
    private String attentionname;//关注方公司名称
    private String merchantname;//被关注公司名称
    private String attentiongovernid;//被关注盟公司代码
    /**
     * Each accessor pair maps one field one to one; a null passed to a setter is stored and then
     * returned by the getter unchanged.
     */
    public String getToattentiontype() {
        return toattentiontype;
    }

    public void setToattentiontype(String toattentiontype) {
        this.toattentiontype = toattentiontype;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getToattentionid() {
        return toattentionid;
    }

    public void setToattentionid(String toattentionid) {
        this.toattentionid = toattentionid;
    }

    public String getAttentionmobile() {
        return attentionmobile;
    }

    public void setAttentionmobile(String attentionmobile) {
        this.attentionmobile = attentionmobile;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public String getFromattentionid() {
        return fromattentionid;
    }

    public void setFromattentionid(String fromattentionid) {
        this.fromattentionid = fromattentionid;
    }

    public String getAttentionname() {
        return attentionname;
    }

    public void setAttentionname(String attentionname) {
        this.attentionname = attentionname;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }

    public String getAttentiongovernid() {
        return attentiongovernid;
    }

    public void setAttentiongovernid(String attentiongovernid) {
        this.attentiongovernid = attentiongovernid;
    }
}
