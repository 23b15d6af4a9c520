/*
 * Wraps one SureDealDataInfo as the data payload of a BaseMsg. getData returns null until the
 * payload is set.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

public class SureDealBillInfo extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 9108396753935525503L;
    private SureDealDataInfo data;

    public SureDealDataInfo getData() {
        return data;
    }

    public void setData(SureDealDataInfo data) {
        this.data = data;
    }

}
