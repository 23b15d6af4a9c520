/*
 * Result of a lookup by plate: the plate number, the driving-licence photo path and the products
 * offered, each a CarInsurance. Getters return the raw fields, so products is null when the JSON
 * carried none.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;

import java.io.Serializable;
import java.util.List;

public class CarInsuranceInfo implements Serializable {
    private String platenumber;
    private String drivinglicensephotourl;//行驶证图片路径
    /**
     * Tells BeanJsonUtils to build each entry of the products array as a CarInsurance.
     */
    @BeanJsonUtils.ListItem(itemClass = CarInsurance.class)
    private List<CarInsurance> products;

    public List<CarInsurance> getProducts() {
        return products;
    }

    public void setProducts(List<CarInsurance> products) {
        this.products = products;
    }

    public String getPlatenumber() {
        return platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    public String getDrivinglicensephotourl() {
        return drivinglicensephotourl;
    }

    public void setDrivinglicensephotourl(String drivinglicensephotourl) {
        this.drivinglicensephotourl = drivinglicensephotourl;
    }
}
