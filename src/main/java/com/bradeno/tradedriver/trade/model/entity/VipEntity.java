/*
 * Read-only record: only getters exist, so values are filled from outside these methods, and every
 * field, amount and counts included, is a String left unparsed.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * One membership package of the driver.
 */
public class VipEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String vipdriverid;
    private String vipamountconfigid;
    private String amount;
    private String daycount;
    private String lookcount;
    private String description;
    /**
     * inputdate is held as a plain String, not as an InputdateInfo object, so no epoch conversion
     * happens here.
     */
    private String inputdate;

    public String getVipdriverid() {
        return vipdriverid;
    }

    public String getVipamountconfigid() {
        return vipamountconfigid;
    }

    public String getAmount() {
        return amount;
    }

    public String getDaycount() {
        return daycount;
    }

    public String getLookcount() {
        return lookcount;
    }

    public String getDescription() {
        return description;
    }

    public String getInputdate() {
        return inputdate;
    }

}
