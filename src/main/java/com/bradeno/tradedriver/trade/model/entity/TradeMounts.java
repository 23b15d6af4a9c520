/*
 * Holds four trade statistics as strings: deliveramount, goodevaluations, goodevaluationsrate and
 * tradeamount, each behind a plain getter and setter.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

public class TradeMounts implements Serializable {

    private static final long serialVersionUID = 6597222566229727231L;
    private String deliveramount;
    private String goodevaluations;
    /**
     * goodevaluationsrate is stored as given, not computed from goodevaluations and tradeamount.
     * Setting those leaves it unchanged, so the three values can disagree.
     */
    private String goodevaluationsrate;
    private String tradeamount;

    public String getDeliveramount() {
        return deliveramount;
    }

    public void setDeliveramount(String deliveramount) {
        this.deliveramount = deliveramount;
    }

    public String getGoodevaluations() {
        return goodevaluations;
    }

    public void setGoodevaluations(String goodevaluations) {
        this.goodevaluations = goodevaluations;
    }

    public String getGoodevaluationsrate() {
        return goodevaluationsrate;
    }

    public void setGoodevaluationsrate(String goodevaluationsrate) {
        this.goodevaluationsrate = goodevaluationsrate;
    }

    public String getTradeamount() {
        return tradeamount;
    }

    public void setTradeamount(String tradeamount) {
        this.tradeamount = tradeamount;
    }


}
