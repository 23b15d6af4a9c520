/*
 * Serializable record of a business permit: its id, number, type, validity window, creation time,
 * description and the id of the party it belongs to, all as strings with plain accessors.
 */
package com.bradeno.tradedriver.trade.entity;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the serialization runtime derives one from the fields; adding
 * or renaming a field breaks reading older copies.
 */
public class FromPartPermission implements Serializable{
	
	/**
	 * 许可证ID
	 */
	private String businesspermissionid;
	
	/**
	 * 许可经营开始生效时间
	 */
	private String validdate;
	
	/**
	 * 许可经营有效失效时间
	 */
	private String invaliddate;
	/**
	 * 许可证业务创建时间
	 */
	private String inputdate;
	private String description;
	/**
	 * 许可证业务类型
	 */
	private String businesstype;
	/**
	 * 许可证号码
	 */
	private String businessnumber;
	/**
	 * 关联用户的ID
	 */
	private String partyid;
	
	public String getBusinesspermissionid() {
		return businesspermissionid;
	}
	public void setBusinesspermissionid(String businesspermissionid) {
		this.businesspermissionid = businesspermissionid;
	}
	/**
	 * Validity start and end are separate unparsed strings; nothing checks that the start precedes
	 * the end or that the permit is still current.
	 */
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
