/*
 * Holds one insured person the user has used before: the same identity fields as a policy holder,
 * plus an address. The fields have getters but no setters, so only the server answer fills them.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * An insured person the user has used before, with address.
 */
public class CommonInsurant implements Serializable {

    /**
     * Set to 1L, the version number Java serialization checks when reading stored objects back.
     */
    private static final long serialVersionUID = 1L;

    private String username;
    private String usertype;
    private String idnumber;
    private String idtype;
    /**
     * The address comes in parts: basic address with its code, detail address and zip code.
     */
    private String insuredbasicaddress;
    private String insuredbasicaddresscode;
    private String insureddetailaddress;
    private String insuredzipcode;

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

    public String getInsuredbasicaddress() {
        return insuredbasicaddress;
    }

    public String getInsuredbasicaddresscode() {
        return insuredbasicaddresscode;
    }

    public String getInsureddetailaddress() {
        return insureddetailaddress;
    }

    public String getInsuredzipcode() {
        return insuredzipcode;
    }

}
