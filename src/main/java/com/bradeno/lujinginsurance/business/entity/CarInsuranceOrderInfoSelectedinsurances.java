/*
 * One chosen product line of an order. It links the order, order-product, product and item ids,
 * and holds the display names of the product and the item. Every getter returns its raw field, so
 * any of them may be null. Unlike the other order entities here, none falls back to "".
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

public class CarInsuranceOrderInfoSelectedinsurances implements Serializable {
    private String carinsuranceorderid; // 车险订单ID
    private String carinsuranceorderproductid; // 订单产品ID
    /**
     * Holds the same pair of item id and display name that CarInsuranceQuota has, here as
     * insuranceitemid and itemdisplayname.
     */
    private String insuranceitemid; // 车险产品项目ID
    private String insuranceproductid; // 车险产品

    /**
     * Null when the server omits it, so callers must handle that before display.
     */
    private String itemdisplayname; // 车险产品项目名称
    private String productdisplayname; // 车险产品名称

    public String getCarinsuranceorderid() {
        return carinsuranceorderid;
    }

    public void setCarinsuranceorderid(String carinsuranceorderid) {
        this.carinsuranceorderid = carinsuranceorderid;
    }

    public String getCarinsuranceorderproductid() {
        return carinsuranceorderproductid;
    }

    public void setCarinsuranceorderproductid(String carinsuranceorderproductid) {
        this.carinsuranceorderproductid = carinsuranceorderproductid;
    }

    public String getInsuranceitemid() {
        return insuranceitemid;
    }

    public void setInsuranceitemid(String insuranceitemid) {
        this.insuranceitemid = insuranceitemid;
    }

    public String getInsuranceproductid() {
        return insuranceproductid;
    }

    public void setInsuranceproductid(String insuranceproductid) {
        this.insuranceproductid = insuranceproductid;
    }

    public String getItemdisplayname() {
        return itemdisplayname;
    }

    public void setItemdisplayname(String itemdisplayname) {
        this.itemdisplayname = itemdisplayname;
    }

    public String getProductdisplayname() {
        return productdisplayname;
    }

    public void setProductdisplayname(String productdisplayname) {
        this.productdisplayname = productdisplayname;
    }
}
