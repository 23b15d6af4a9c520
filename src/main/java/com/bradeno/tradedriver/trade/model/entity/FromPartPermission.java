/*
 * Holds one business permission record as plain strings, each stored and returned unchanged by its
 * own getter and setter. The fixed serialVersionUID keeps older serialized copies readable as long
 * as fields are only added.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

public class FromPartPermission implements Serializable {
	private static final long serialVersionUID = -3624293060121964897L;
	private String businesspermissionid;
	/**
	 * validdate and invaliddate are free-form strings; nothing here parses them or checks that one
	 * comes before the other.
	 */
	private String validdate;
	private String invaliddate;
	private String inputdate;
	private String description;
	private String businesstype;
	private String businessnumber;
	/**
	 * partyid shares its name with the field in FromPartyInfo, but this class holds no reference
	 * to that object, so matching the two records is left to callers.
	 */
	private String partyid;

	public String getBusinesspermissionid() {
		return businesspermissionid;
	}

	public void setBusinesspermissionid(String businesspermissionid) {
		this.businesspermissionid = businesspermissionid;
	}

	public String getValiddate() {
		return validdate;
	}

	public void setValiddate(String validdate) {
		this.validdate = validdate;
	}

	public String getInvaliddate() {
		return invaliddate;
	}

	public void setInvaliddate(String invaliddate) {
		this.invaliddate = invaliddate;
	}

	public String getInputdate() {
		return inputdate;
	}

	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBusinesstype() {
		return businesstype;
	}

	public void setBusinesstype(String businesstype) {
		this.businesstype = businesstype;
	}

	public String getBusinessnumber() {
		return businessnumber;
	}

	public void setBusinessnumber(String businessnumber) {
		this.businessnumber = businessnumber;
	}

	public String getPartyid() {
		return partyid;
	}

	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}
}
