/*
 * Serializable response message built on the com.bradeno.logic.common BaseMsg, whose data field
 * holds one UnloadBillEntity read and written through plain accessors.
 */
package com.bradeno.tradedriver.mytrade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

public class UnloadBillTag extends BaseMsg implements Serializable {

    private static final long serialVersionUID = -7311624271002002690L;

    private UnloadBillEntity data;

    public UnloadBillEntity getData() {
        return data;
    }

    public void setData(UnloadBillEntity data) {
        this.data = data;
    }

}
