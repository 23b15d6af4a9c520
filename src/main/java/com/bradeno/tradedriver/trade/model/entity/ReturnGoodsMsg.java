/*
 * Wraps one ReturnGoods object as the data payload of a BaseMsg. data stays null until it is set.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

public class ReturnGoodsMsg extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 1236578507157824426L;
    private ReturnGoods data;

    public ReturnGoods getData() {
        return data;
    }

    public void setData(ReturnGoods data) {
        this.data = data;
    }

}
