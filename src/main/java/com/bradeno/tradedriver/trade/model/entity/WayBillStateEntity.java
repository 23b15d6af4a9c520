package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;
import java.io.Serializable;

/**
 * Answer that carries the waybill counts per state in data.
 */
public class WayBillStateEntity extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private WayBillState data;

    public WayBillState getData() {
        return data;
    }

    public void setData(WayBillState data) {
        this.data = data;
    }

}
