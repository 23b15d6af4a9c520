/*
 * Carries one InsuranceDetailInfo as the data payload of a BaseMsg response; getData returns null
 * until setData is called.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

public class InsuranceInfo extends BaseMsg implements Serializable {

    private static final long serialVersionUID = -1955369926421340875L;

    InsuranceDetailInfo data;

    public InsuranceDetailInfo getData() {
        return data;
    }

    public void setData(InsuranceDetailInfo data) {
        this.data = data;
    }


}
