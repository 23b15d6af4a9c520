/*
 * Read-only party record with an id and a mobile number; the class offers no setters or
 * constructor to fill them.
 */
package com.bradeno.pratylibrary.bean;

import java.io.Serializable;

/**
 * 会员信息（partycs 查询返回）
 */
public class PartyInfoEntity implements Serializable {
    private String partyid;
    private String mobilenumber;

    public String getPartyid() {
        return partyid;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }
}
