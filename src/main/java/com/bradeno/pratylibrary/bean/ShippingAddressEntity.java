/*
 * Read-only shipping-address record: ten string fields with getters only and no logic. Callers
 * choose which entry is the default and which phone to show, since the class keeps the flag and
 * both numbers as raw text and merges nothing.
 */
package com.bradeno.pratylibrary.bean;

import java.io.Serializable;

/**
 * 收货地址（会员的收货联系人，partylinkmancs 的 ForReceiver 接口返回的一项）。
 * selected 为 "1" 时是默认地址；电话优先 mobilenumber，为空时用 telephonenumber。
 */
public class ShippingAddressEntity implements Serializable {

    private String id;
    /**
     * Kept alongside id; nothing here ties the two together, so callers pick which one identifies
     * the record.
     */
    private String partylinkmanid;
    private String linkman;
    private String mobilenumber;
    private String telephonenumber;
    private String province;
    private String city;
    private String region;
    private String detaillocation;
    /**
     * A string rather than a boolean, so any check must compare text, not a truth value.
     */
    private String selected;

    public String getId() {
        return id;
    }

    public String getPartylinkmanid() {
        return partylinkmanid;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public String getTelephonenumber() {
        return telephonenumber;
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

    public String getDetaillocation() {
        return detaillocation;
    }

    public String getSelected() {
        return selected;
    }
}
