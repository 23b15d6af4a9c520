/*
 * Carries a primitive boolean, so an answer that never sets data reads as false rather than null
 * through isData.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;
import java.io.Serializable;

/**
 * Answer whose data is a yes/no flag.
 */
public class BooleanMsg extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

}
