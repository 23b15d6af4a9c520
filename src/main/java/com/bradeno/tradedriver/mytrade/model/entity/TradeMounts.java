/*
 * Holds four trade statistics for a party as strings: trade amount, deliver amount, good
 * evaluations and good evaluation rate. PartyDetail holds one instance.
 */
package com.bradeno.tradedriver.mytrade.model.entity;

import java.io.Serializable;

public class TradeMounts implements Serializable {
    private static final long serialVersionUID = 6597222566229727231L;
    private String tradeamount;
    private String deliveramount;
    private String goodevaluations;
    private String goodevaluationsrate;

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

    /**
     * The rate is stored as given, not computed from goodevaluations and tradeamount, so the three
     * can disagree if they are set separately.
     */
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
