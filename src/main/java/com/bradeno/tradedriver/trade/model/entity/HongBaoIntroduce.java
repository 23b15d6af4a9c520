/*
 * Holds one configuration entry as three strings, a key, a title and a value, each returned
 * unchanged by its getter.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

public class HongBaoIntroduce implements Serializable {

    private static final long serialVersionUID = 5337707213393889872L;
    /**
     * All three fields are package-private, so classes in this package can read or write them
     * without going through the accessors.
     */
    String configkey;
    String configtitle;
    String configvalue;

    public String getConfigkey() {
        return configkey;
    }

    public void setConfigkey(String configkey) {
        this.configkey = configkey;
    }

    public String getConfigtitle() {
        return configtitle;
    }

    public void setConfigtitle(String configtitle) {
        this.configtitle = configtitle;
    }

    public String getConfigvalue() {
        return configvalue;
    }

    public void setConfigvalue(String configvalue) {
        this.configvalue = configvalue;
    }


}
