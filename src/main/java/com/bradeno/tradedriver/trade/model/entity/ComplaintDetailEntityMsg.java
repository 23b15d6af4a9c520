/*
 * Stores the complaint object by reference: setData keeps the given instance and getData returns
 * that same one, null until set.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;
import java.io.Serializable;

/**
 * Answer that carries one complaint in data.
 */
public class ComplaintDetailEntityMsg extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private ComplaintDetailEntity data;

    public ComplaintDetailEntity getData() {
        return data;
    }

    public void setData(ComplaintDetailEntity data) {
        this.data = data;
    }

}
