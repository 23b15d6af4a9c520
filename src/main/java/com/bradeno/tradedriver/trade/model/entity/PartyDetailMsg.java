/*
 * Carries one PartyDetail as the data payload of a BaseMsg response; data is null until set.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

public class PartyDetailMsg extends BaseMsg implements Serializable {
    private static final long serialVersionUID = -7304653398775120950L;

    private PartyDetail data;

    public PartyDetail getData() {
        return data;
    }

    public void setData(PartyDetail data) {
        this.data = data;
    }

}
