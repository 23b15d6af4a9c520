/*
 * Response wrapper whose payload is a BillDateInfo; the payload is null on a new instance until
 * setData is called.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

public class BillPayToastInfo extends BaseMsg implements Serializable{
    private static final long serialVersionUID = -8484689734934092805L;
    private BillDateInfo data;

    public BillDateInfo getData() {
        return data;
    }

    public void setData(BillDateInfo data) {
        this.data = data;
    }
}
