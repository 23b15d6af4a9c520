/*
 * A mutable form with public fields. copyFrom fills all eleven of them from a LinkmanEntity,
 * leaving out only its partylinkmanid.
 */
package com.bradeno.pratylibrary.bean;

/**
 * 新增或修改联系人时提交的内容（LinkmanApi 的参数）
 */
public class Linkman {

    public String linkmanName;
    public String mobileNumber;
    public String spareMobileNumber;
    public String telephoneNumber;
    /**
     * Holds the server's string form, "1" for the default contact, as LinkmanEntity does.
     */
    public String selected;
    public String province;
    public String city;
    public String region;
    public String town;
    public String longitude;
    public String latitude;

    /**
     * Starts from a linkman the server gave, e.g. to change one field and submit the rest unchanged.
     */
    public void copyFrom(LinkmanEntity entity) {
        // The entity's linkman field becomes linkmanName; every other field copies across by
        // matching name. A null entity throws NullPointerException.
        linkmanName = entity.getLinkman();
        mobileNumber = entity.getMobilenumber();
        spareMobileNumber = entity.getSparemobilenumber();
        telephoneNumber = entity.getTelephonenumber();
        selected = entity.getSelected();
        province = entity.getProvince();
        city = entity.getCity();
        region = entity.getRegion();
        town = entity.getTown();
        longitude = entity.getLongitude();
        latitude = entity.getLatitude();
    }
}
