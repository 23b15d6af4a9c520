/*
 * Message extending BaseMsg whose data field holds a single InsuranceInfo, while
 * InsuranceInfoListMsg carries the list form of it.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.logic.common.BaseMsg;

/**
 * 保险信息
 */
public class InsuranceInfoMsg  extends BaseMsg {

    private InsuranceInfo data;

    /**
     * @return  data
     */
    public InsuranceInfo getData() {
        return data;
    }

    /**
     * @param data 要设置的 data
     */
    public void setData(InsuranceInfo data) {
        this.data = data;
    }
    
    
}
