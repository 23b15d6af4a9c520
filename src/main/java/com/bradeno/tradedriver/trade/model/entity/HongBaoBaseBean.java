/*
 * Carries one HongBaoBean as the data payload, alongside whatever BaseMsg declares; data stays
 * null until set.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

public class HongBaoBaseBean extends BaseMsg implements Serializable {

    private static final long serialVersionUID = -7371116016023555021L;

    HongBaoBean data;

    public HongBaoBean getData() {
        return data;
    }

    public void setData(HongBaoBean data) {
        this.data = data;
    }


}
