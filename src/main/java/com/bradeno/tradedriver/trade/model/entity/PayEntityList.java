/*
 * Wraps the payment records as data, storing and returning the list reference as given; it is null
 * until set.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.baselib.utils.HttpSerializer;
import com.bradeno.logic.common.BaseMsg;
import java.io.Serializable;
import java.util.List;

/**
 * Answer that carries the payment records in data.
 */
public class PayEntityList extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Names the element class, which Java's type erasure would hide at runtime.
     */
    @HttpSerializer.ListElementClass(elementClass = PayEntity.class)
    private List<PayEntity> data;

    public List<PayEntity> getData() {
        return data;
    }

    public void setData(List<PayEntity> data) {
        this.data = data;
    }

}
