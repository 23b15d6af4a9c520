/*
 * Carries one PartyInfo as the data payload of a BaseMsg response; data is null until setData is
 * called.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

public class PartyInfoMsg extends BaseMsg implements Serializable {

    private static final long serialVersionUID = -4287917290843058270L;

    private PartyInfo data;

    public PartyInfo getData() {
        return data;
    }

    public void setData(PartyInfo data) {
        this.data = data;
    }

}
