/*
 * Pairs the BaseMsg answer with one voucher object stored by reference; getData returns null until
 * something sets it.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;
import java.io.Serializable;

/**
 * Answer that carries one electronic deal voucher in data.
 */
public class ElctronicProofMsg extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private ElctronicProofInfo data;

    public ElctronicProofInfo getData() {
        return data;
    }

    public void setData(ElctronicProofInfo data) {
        this.data = data;
    }

}
