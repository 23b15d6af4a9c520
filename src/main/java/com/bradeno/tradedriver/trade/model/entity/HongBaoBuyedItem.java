package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * One bought package: what remains of it and its note.
 */
public class HongBaoBuyedItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String remain;
    private String msg;

    public String getRemain() {
        return remain;
    }

    public String getMsg() {
        return msg;
    }

}
