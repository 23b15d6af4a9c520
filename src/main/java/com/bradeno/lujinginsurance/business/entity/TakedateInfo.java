package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * A date as the server sends it: an object whose time is the epoch milliseconds.
 */
public class TakedateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String time;

    public String getTime() {
        return time;
    }

}
