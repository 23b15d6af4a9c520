/*
 * Holds three credit strings for one record, each read and written only through its own getter and
 * setter.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

public class CreaditInfo implements Serializable{
	private static final long serialVersionUID = -7952780512395022076L;
	private String credittype;
	/**
	 * The score is a String, not a number, so any arithmetic needs parsing elsewhere, and null
	 * means it was never set.
	 */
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
