/*
 * Wraps a list of GoodsInsuranceInfo rows as the data payload of a BaseMsg.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.logic.common.BaseMsg;

import java.util.List;

public class GoodsInsuranceInfoMsg extends BaseMsg {

    /**
     * Names the list's element class, which the field's runtime type does not carry because
     * generic types are erased.
     */
    @BeanJsonUtils.ListItem(clazz = GoodsInsuranceInfo.class)
    private List<GoodsInsuranceInfo> data;

    public List<GoodsInsuranceInfo> getData() {
        return data;
    }

    public void setData(List<GoodsInsuranceInfo> data) {
        this.data = data;
    }
}
