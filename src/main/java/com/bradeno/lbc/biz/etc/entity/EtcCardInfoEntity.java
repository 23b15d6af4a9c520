/*
 * Holds an ETC card query result as text fields: a code and error message, a balance, a load
 * amount, a plate number and an account name, read back through plain accessors.
 */
package com.bradeno.lbc.biz.etc.entity;

import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;

public class EtcCardInfoEntity extends BaseEntity implements Serializable {
    /**
     * code and errmsg sit inside the data object, apart from the result field that
     * EtcCardInfoResponse tests in isSuccess.
     */
    private String code;
    private String errmsg;
    /**
     * Money values are strings, so any sum or comparison needs parsing by the caller.
     */
    private String storemoney;// ETC钱包金额
    private String adjustmoney;// 圈存额度
    private String vlp;// ETC车牌号码
    private String username;// 圈存账户名称

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getStoremoney() {
        return storemoney;
    }

    public void setStoremoney(String storemoney) {
        this.storemoney = storemoney;
    }

    public String getAdjustmoney() {
        return adjustmoney;
    }

    public void setAdjustmoney(String adjustmoney) {
        this.adjustmoney = adjustmoney;
    }

    public String getVlp() {
        return vlp;
    }

    public void setVlp(String vlp) {
        this.vlp = vlp;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
