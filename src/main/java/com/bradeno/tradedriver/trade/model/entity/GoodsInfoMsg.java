/*
 * Keeps one goods source by reference in data; setData and getData pass the same instance through,
 * and the value is null until set.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;
import java.io.Serializable;

/**
 * Answer that carries one goods source in data.
 */
public class GoodsInfoMsg extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private GoodsInfo data;

    public GoodsInfo getData() {
        return data;
    }

    public void setData(GoodsInfo data) {
        this.data = data;
    }

}
