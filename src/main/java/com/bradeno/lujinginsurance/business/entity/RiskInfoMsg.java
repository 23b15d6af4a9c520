/*
 * Message extending BaseMsg whose data field carries one RiskInfo, read and replaced through plain
 * accessors.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.logic.common.BaseMsg;

public class RiskInfoMsg  extends BaseMsg {

    /** 数据区域*/
    private RiskInfo data;    // 数据

    public RiskInfo getData() {
        return data;
    }

    public void setData(RiskInfo data) {
        this.data = data;
    }
}
