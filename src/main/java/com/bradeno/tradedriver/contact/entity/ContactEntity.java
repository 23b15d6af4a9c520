package com.bradeno.tradedriver.contact.entity;

import java.io.Serializable;

/**
 * A phone contact: its name and number from the address book, and, from the server's match of the
 * number, the party using the app with it (partyid), whether it is a member (isparty) and whether
 * the user follows it (isfoucs).
 */
public class ContactEntity implements Serializable {

    private String name;
    private String mobilenumber;
    private String partyid;
    private boolean isparty;
    private boolean isfoucs;

    public ContactEntity() {
    }

    public ContactEntity(String name, String mobilenumber) {
        this.name = name;
        this.mobilenumber = mobilenumber;
    }

    public String getName() {
        return name;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    public boolean getIsparty() {
        return isparty;
    }

    public boolean getIsfoucs() {
        return isfoucs;
    }

    public void setIsfoucs(boolean isfoucs) {
        this.isfoucs = isfoucs;
    }
}
