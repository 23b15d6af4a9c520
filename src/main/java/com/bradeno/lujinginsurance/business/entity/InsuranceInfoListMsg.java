package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.logic.common.BaseMsg;

import java.util.List;

public class InsuranceInfoListMsg extends BaseMsg {
    /**
     * elementClass must name the same class as the list's element type, InsuranceInfo. Change both
     * together.
     */
    @BeanJsonUtils.ListItem(elementClass = InsuranceInfo.class)
    private List<InsuranceInfo> data;

    /**
     * @return  data
     */
    public List<InsuranceInfo> getData() {
        return data;
    }

    /**
     * @param data 要设置的 data
     */
    public void setData(List<InsuranceInfo> data) {
        this.data = data;
    }

}
