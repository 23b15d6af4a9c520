/*
 * A mutable holder for the push client's login: seven fields, each with a plain getter and setter
 * and no checks, so every field stays null until it is set.
 */
package com.business.model;

/**
 * The login of the push client as LoginInfoStore keeps it.
 */
public class LoginInfo {
    private String partyId;
    /**
     * Integer rather than int, so an unset role reads as null instead of 0; callers that unbox it
     * must handle null.
     */
    private Integer role;
    private String userName;
    private String phone;
    private String password;
    private String token;
    /**
     * Free-form text kept with the login; this class puts no format on it.
     */
    private String extra;

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getPartyId() {
        return partyId;
    }

    public Integer getRole() {
        return role;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public String getExtra() {
        return extra;
    }
}
