package com.bradeno.tradedriver.contact.entity;

import java.io.Serializable;

/**
 * A user found by the friend search: name, avatar url, operator code and ids.
 */
public class AddFriendEntity implements Serializable {

    private String realname;
    private String url;
    private String opercode;
    private String partyid;
    private String operatorid;

    public String getRealname() {
        return realname;
    }

    public String getUrl() {
        return url;
    }

    public String getOpercode() {
        return opercode;
    }

    public String getPartyid() {
        return partyid;
    }

    public String getOperatorid() {
        return operatorid;
    }
}
