/*
 * Read-only record of one earlier membership purchase: five string fields with getters and no
 * setters, so nothing in this class changes them once they are filled.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * One membership package bought before.
 */
public class VipHistoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The day count and the remainder are text, so a caller must parse them itself and cope with
     * empty or non-numeric values.
     */
    private String daycount;
    private String description;
    private String remain;
    private String inputdate;
    private String status;

    public String getDaycount() {
        return daycount;
    }

    public String getDescription() {
        return description;
    }

    public String getRemain() {
        return remain;
    }

    public String getInputdate() {
        return inputdate;
    }

    public String getStatus() {
        return status;
    }

}
