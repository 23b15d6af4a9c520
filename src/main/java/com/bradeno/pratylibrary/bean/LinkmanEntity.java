/*
 * A read-only value filled from the server's JSON. Linkman.copyFrom reads every field except
 * partylinkmanid, so edits can be made on a Linkman and sent back.
 */
package com.bradeno.pratylibrary.bean;

import java.io.Serializable;

/**
 * 会员的联系人（partylinkmancs/selectPartyLinkManByPartyId 返回的一项）；selected 为 "1" 的是默认联系人
 */
public class LinkmanEntity implements Serializable {

    /**
     * The server's id for this contact; copyFrom does not carry it over to Linkman.
     */
    private String partylinkmanid;
    private String linkman;
    private String mobilenumber;
    private String sparemobilenumber;
    private String telephonenumber;
    private String selected;
    private String province;
    private String city;
    private String region;
    private String town;
    /**
     * Coordinates stay as strings, exactly as received, and are copied to Linkman in that form.
     */
    private String longitude;
    private String latitude;

    public String getPartylinkmanid() {
        return partylinkmanid;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public String getSparemobilenumber() {
        return sparemobilenumber;
    }

    public String getTelephonenumber() {
        return telephonenumber;
    }

    public String getSelected() {
        return selected;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getTown() {
        return town;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
