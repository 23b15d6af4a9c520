/*
 * Describes one store that takes part in an activity, as an element of ActivityEntity's
 * storesList. The class has plain getters and setters and no logic of its own. Every field is a
 * String, including distance and the two coordinates, so any numeric use needs parsing by the
 * caller. The class keeps separate offline and online merchant coupon ids, and each has its own
 * accessors.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

public class ActivityStoreListItemEntity extends BaseEntity {
    /**
     * merchantCouponIdOffline : 44a11d2c-77c6-4275-97aa-acd973a58e23
     * merchantCouponIdOnline : 44a11d2c-77c6-4275-97aa-acd973a58e23
     * distance : 198
     * storesAddess : 44444
     * storesCode : 10003
     * storesImg : http://www.baidu.com
     * storesLatitude : 1122
     * storesLongitude : 1122
     * storesName : 广州测试门店
     */
    private String merchantCouponIdOffline;
    private String merchantCouponIdOnline;
    /**
     * Distance is kept as text exactly as received. An empty or non-numeric value makes
     * Double.parseDouble throw, so check it before sorting stores by distance.
     */
    private String distance;
    private String storesAddess;
    private String storesCode;
    private String storesImg;
    /**
     * Latitude and longitude are separate strings that can each be missing on their own, so check
     * and parse both before building a coordinate from them.
     */
    private String storesLatitude;
    private String storesLongitude;
    private String storesName;

    public String getMerchantCouponIdOffline() {
        return merchantCouponIdOffline;
    }

    public void setMerchantCouponIdOffline(String merchantCouponIdOffline) {
        this.merchantCouponIdOffline = merchantCouponIdOffline;
    }

    public String getMerchantCouponIdOnline() {
        return merchantCouponIdOnline;
    }

    public void setMerchantCouponIdOnline(String merchantCouponIdOnline) {
        this.merchantCouponIdOnline = merchantCouponIdOnline;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStoresAddess() {
        return storesAddess;
    }

    public void setStoresAddess(String storesAddess) {
        this.storesAddess = storesAddess;
    }

    public String getStoresCode() {
        return storesCode;
    }

    public void setStoresCode(String storesCode) {
        this.storesCode = storesCode;
    }

    public String getStoresImg() {
        return storesImg;
    }

    public void setStoresImg(String storesImg) {
        this.storesImg = storesImg;
    }

    public String getStoresLatitude() {
        return storesLatitude;
    }

    public void setStoresLatitude(String storesLatitude) {
        this.storesLatitude = storesLatitude;
    }

    public String getStoresLongitude() {
        return storesLongitude;
    }

    public void setStoresLongitude(String storesLongitude) {
        this.storesLongitude = storesLongitude;
    }

    public String getStoresName() {
        return storesName;
    }

    public void setStoresName(String storesName) {
        this.storesName = storesName;
    }
}
