package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.logic.common.BaseMsg;

import java.util.List;

/**
 * A list of InsurancebillInfo. The ListItem elementClass must stay equal to that element type.
 */
public class InsuranceList extends BaseMsg {
    // 保险单
    @BeanJsonUtils.ListItem(elementClass = InsurancebillInfo.class)
    private List<InsurancebillInfo> data;

    /**
     * @return the data
     */
    public List<InsurancebillInfo> getData() {
        return data;
    }

    /**
     * @param data
     *            the data to set
     */
    public void setData(List<InsurancebillInfo> data) {
        this.data = data;
    }

}
