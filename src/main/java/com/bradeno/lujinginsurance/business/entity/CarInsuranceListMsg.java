/*
 * BaseMsg response whose data is the list of order rows.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.logic.common.BaseMsg;

import java.util.List;

public class CarInsuranceListMsg extends BaseMsg {
    /**
     * Makes BeanJsonUtils build each JSON array entry as a CarInsuranceListInfo.
     */
    @BeanJsonUtils.ListItem(itemClass = CarInsuranceListInfo.class)
    private List<CarInsuranceListInfo> data;

    public List<CarInsuranceListInfo> getData() {
        return data;
    }

    public void setData(List<CarInsuranceListInfo> data) {
        this.data = data;
    }
}
