/*
 * Groups three credit attributes, a type, a score and a level, as strings with plain accessors;
 * PartyDetail holds one instance. The score is text, so "100" sorts before "95" unless it is
 * parsed to a number first.
 */
package com.bradeno.tradedriver.mytrade.model.entity;

import java.io.Serializable;

public class CreaditInfo implements Serializable {
    private static final long serialVersionUID = -7952780512395022076L;
    private String credittype;
    private String creditscore;
    private String creditlevel;

    public String getCredittype() {
        return credittype;
    }

    public void setCredittype(String credittype) {
        this.credittype = credittype;
    }

    public String getCreditscore() {
        return creditscore;
    }

    public void setCreditscore(String creditscore) {
        this.creditscore = creditscore;
    }

    public String getCreditlevel() {
        return creditlevel;
    }

    public void setCreditlevel(String creditlevel) {
        this.creditlevel = creditlevel;
    }

}
