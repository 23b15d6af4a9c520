/*
 * Records one red packet held by a member: ids linking it to its pool and code, name, amount,
 * status, type, validity, create and update dates, the member, and use details. Every field is a
 * string behind a plain get/set pair. Getters return fields unchanged and setters assign only
 * their own field. Each date appears twice, as a raw field and a "str" field, and nothing here
 * keeps a pair in step.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 红包领取实体
 */
public class RedpacketUseEntity extends BaseEntity {

    /**
     * Separate from redpacketcode and redpacketpoolid. The class ties none of these three
     * identifiers together, so each must be set on its own.
     */
    private String redpacketid; // id
    private String redpacketpoolid; // 对应红包池id
    private String redpacketcode; // 对应红包code
    private String redpacketname; // 红包名称
    private String amount; // 红包金额
    /**
     * Free text with no allowed values or transitions enforced; a setter call can move it to any
     * value.
     */
    private String status; // 红包状态
    private String type; // 红包类型
    /**
     * invaliddate and invaliddatestr are filled independently. A caller that sets only one leaves
     * the other null; the same holds for each raw/str date pair below.
     */
    private String invaliddate; // 失效日期
    private String validdate; // 生效日期
    private String invaliddatestr; // 失效日期
    private String validdatestr; // 生效日期
    private String updatedate; // 修改时间
    private String updatedatestr; // 修改时间
    private String inputdate; // 创建时间
    private String inputdatestr; // 创建时间
    /**
     * partyid and useextendcode are distinct fields, and one being set does not imply the other.
     */
    private String partyid; // 领取人
    private String useextendcode; // 使用人的编码
    /**
     * Stays null until a caller sets it; nothing here requires it to be set together with
     * useextendcode or status.
     */
    private String businessrecordnumber; // 使用红包操作的流水号

    public String getInputdatestr() {
        return inputdatestr;
    }

    public void setInputdatestr(String inputdatestr) {
        this.inputdatestr = inputdatestr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getInvaliddatestr() {
        return invaliddatestr;
    }

    public void setInvaliddatestr(String invaliddatestr) {
        this.invaliddatestr = invaliddatestr;
    }

    public String getRedpacketname() {
        return redpacketname;
    }

    public void setRedpacketname(String redpacketname) {
        this.redpacketname = redpacketname;
    }

    public String getUpdatedatestr() {
        return updatedatestr;
    }

    public void setUpdatedatestr(String updatedatestr) {
        this.updatedatestr = updatedatestr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRedpacketpoolid() {
        return redpacketpoolid;
    }

    public void setRedpacketpoolid(String redpacketpoolid) {
        this.redpacketpoolid = redpacketpoolid;
    }

    public String getRedpacketcode() {
        return redpacketcode;
    }

    public void setRedpacketcode(String redpacketcode) {
        this.redpacketcode = redpacketcode;
    }

    public String getInvaliddate() {
        return invaliddate;
    }

    public void setInvaliddate(String invaliddate) {
        this.invaliddate = invaliddate;
    }

    public String getValiddate() {
        return validdate;
    }

    public void setValiddate(String validdate) {
        this.validdate = validdate;
    }

    public String getValiddatestr() {
        return validdatestr;
    }

    public void setValiddatestr(String validdatestr) {
        this.validdatestr = validdatestr;
    }

    public String getBusinessrecordnumber() {
        return businessrecordnumber;
    }

    public void setBusinessrecordnumber(String businessrecordnumber) {
        this.businessrecordnumber = businessrecordnumber;
    }

    public String getRedpacketid() {
        return redpacketid;
    }

    public void setRedpacketid(String redpacketid) {
        this.redpacketid = redpacketid;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public String getUseextendcode() {
        return useextendcode;
    }

    public void setUseextendcode(String useextendcode) {
        this.useextendcode = useextendcode;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }
}
