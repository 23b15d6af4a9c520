package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * A date as the server sends it: an object whose time is the epoch milliseconds.
 */
public class InputdateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String time;

    public String getTime() {
        return time;
    }

}
