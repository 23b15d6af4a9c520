/*
 * Carries only a trade attention line identifier as a string, serializable with a fixed version
 * id; it is the payload type held by AttenionLineMsg.
 */
package com.bradeno.tradedriver.mytrade.model.entity;

import java.io.Serializable;

public class AttentionLine implements Serializable  {
    private static final long serialVersionUID = 8766198169105485657L;
    private String tradeattentionlineid;

    public String getTradeattentionlineid() {
        return tradeattentionlineid;
    }

    public void setTradeattentionlineid(String tradeattentionlineid) {
        this.tradeattentionlineid = tradeattentionlineid;
    }

}
