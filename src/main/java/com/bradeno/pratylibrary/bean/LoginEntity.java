/*
 * Member data after login, with getters only except for mobilenumber, which can be replaced after
 * binding or changing a phone without a new login.
 */
package com.bradeno.pratylibrary.bean;

import java.io.Serializable;

/**
 * 登录成功后返回的会员信息（字段名与接口返回的 JSON 一致）
 */
public class LoginEntity implements Serializable {
    private String partyid;
    private String partyname;
    private String partytype;
    private String operatorid;
    private String operator;
    private String mobilenumber;
    /**
     * A string flag; elsewhere in the library a phone counts as bound only when its flag is "1".
     */
    private String mobilenumberisactive;
    private String realname;
    private String accountNumber;
    private String tradetype;
    /**
     * The session token; PartyInfoLoadCallback hands this value to the login listener on success.
     */
    private String app_stoken;

    public String getPartyid() {
        return partyid;
    }

    public String getPartyname() {
        return partyname;
    }

    public String getPartytype() {
        return partytype;
    }

    public String getOperatorid() {
        return operatorid;
    }

    public String getOperator() {
        return operator;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    /**
     * The only setter, so the mobile number is the one field that can change after parsing.
     */
    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getMobilenumberisactive() {
        return mobilenumberisactive;
    }

    public String getRealname() {
        return realname;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getTradetype() {
        return tradetype;
    }

    public String getApp_stoken() {
        return app_stoken;
    }
}
