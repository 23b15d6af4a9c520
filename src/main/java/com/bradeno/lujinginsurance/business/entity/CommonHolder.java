/*
 * Holds one policy holder the user has used before, as read from the server, with read-only
 * getters.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * A policy holder the user has used before.
 */
public class CommonHolder implements Serializable {

    /**
     * Set to 1L, the version number Java serialization checks when reading stored objects back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Name, user type, ID number and ID type, all kept as the server's strings.
     */
    private String username;
    private String usertype;
    private String idnumber;
    private String idtype;

    public String getUsername() {
        return username;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public String getIdtype() {
        return idtype;
    }

}
