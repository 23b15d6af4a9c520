/*
 * Describes one merchant in a maintenance listing: display fields, a coupon flag and a nested list
 * of MaintenanceClassifyEntity entries, each exposed through a getter and setter.
 * MaintenanceMerchantResponse carries a list of these, so a response nests merchants and then
 * their classify entries. No field is derived or checked here.
 */
package com.bradeno.lbc.biz.lbcApi.maintenances.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseEntity;

import java.util.List;

/**
 * 功能描述：保养项目门店实体
 *
 */

public class MaintenanceMerchantEntity extends BaseEntity {
    /**
     * This is a primitive boolean, so it reads false when never set, and its getter uses the isX
     * bean form rather than getX.
     */
    private boolean coupon;
    /**
     * Distance is kept as text, so any sorting or arithmetic on it must parse it first.
     */
    private String distancecurrent;
    private String merchantcode;
    private String merchantimage;
    private String merchantname;
    /**
     * Keep the element class here equal to the list's type argument.
     */
    @BeanJsonUtils.ItemType(elementClass = MaintenanceClassifyEntity.class)
    private List<MaintenanceClassifyEntity> projectClassifyList;
    private String town;

    public boolean isCoupon() {
        return coupon;
    }

    public void setCoupon(boolean coupon) {
        this.coupon = coupon;
    }

    public String getDistancecurrent() {
        return distancecurrent;
    }

    public void setDistancecurrent(String distancecurrent) {
        this.distancecurrent = distancecurrent;
    }

    public String getMerchantcode() {
        return merchantcode;
    }

    public void setMerchantcode(String merchantcode) {
        this.merchantcode = merchantcode;
    }

    public String getMerchantimage() {
        return merchantimage;
    }

    public void setMerchantimage(String merchantimage) {
        this.merchantimage = merchantimage;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }

    public List<MaintenanceClassifyEntity> getProjectClassifyList() {
        return projectClassifyList;
    }

    public void setProjectClassifyList(List<MaintenanceClassifyEntity> projectClassifyList) {
        this.projectClassifyList = projectClassifyList;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }
}
