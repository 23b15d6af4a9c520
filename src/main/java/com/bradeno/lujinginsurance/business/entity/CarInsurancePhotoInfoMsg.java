/*
 * BaseMsg response carrying a list of CarInsurancePhotoInfo. Unlike the other message classes
 * here, it also declares Serializable itself.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;
import java.util.List;

public class CarInsurancePhotoInfoMsg extends BaseMsg implements Serializable {
    /**
     * Tells BeanJsonUtils to build each JSON array entry as a CarInsurancePhotoInfo.
     */
    @BeanJsonUtils.ListItem(itemClass = CarInsurancePhotoInfo.class)
    private List<CarInsurancePhotoInfo> data;

    public List<CarInsurancePhotoInfo> getData() {
        return data;
    }

    public void setData(List<CarInsurancePhotoInfo> data) {
        this.data = data;
    }
}
