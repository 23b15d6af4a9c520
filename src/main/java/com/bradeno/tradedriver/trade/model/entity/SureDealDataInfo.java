/*
 * Holds a single boolean, isnopwdlimit. It is false until set, because primitive boolean fields
 * default to false.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

public class SureDealDataInfo implements Serializable {

    private static final long serialVersionUID = 3573246771919845828L;
    private boolean isnopwdlimit;

    public boolean isnopwdlimit() {
        return isnopwdlimit;
    }

    public void setIsnopwdlimit(boolean isnopwdlimit) {
        this.isnopwdlimit = isnopwdlimit;
    }


}
