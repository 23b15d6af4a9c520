/*
 * Serializable holder for a credit record's type, score and level, each kept as an unparsed string
 * with plain accessors.
 */
package com.bradeno.tradedriver.trade.entity;

import java.io.Serializable;

public class CreaditInfo implements Serializable{
	
	/**
	 * A fixed stream identifier keeps serialized instances readable after compatible edits to this
	 * class.
	 */
	private static final long serialVersionUID = -7952780512395022076L;
	/**
	 * 征信类别
	 */
	private String credittype;
	/**
	 * 征信评分
	 */
	private String creditscore;
	/**
	 * 征信等级
	 */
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
