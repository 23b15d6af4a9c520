/*
 * Holds one insured person's certificate type code, name, ID number, party and transaction ids,
 * and entry and update times. It extends BaseMsg and is the element type of the lists in
 * FollowCarPersonMsg, FollowCarInsureInfo and FollowCarTransmit.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

/**
 * 被保险人记录
 * 
 *
 */
public class FollowCarPerson extends BaseMsg implements Serializable{
	/**
	 * Fixed serialization identifier; changing it breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = -5645680279569281591L;
	private String certificateno;//                证件类型代码
	private String name;//                                姓名
	private String identificationnumber;//                证件号码
	private String inputdate;//         录入时间
	/**
	 * partyid and tradeinsurantid are primitive ints, so an unset id reads 0 and cannot be told
	 * apart from a real id of 0. Values beyond the int range cannot be held.
	 */
	private int partyid;//                         被保险人id
	private int tradeinsurantid;//              有效交易ID
	private String updatedate;//         修改时间
	public String getCertificateno() {
		return certificateno;
	}
	public void setCertificateno(String certificateno) {
		this.certificateno = certificateno;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIdentificationnumber() {
		return identificationnumber;
	}
	public void setIdentificationnumber(String identificationnumber) {
		this.identificationnumber = identificationnumber;
	}
	public String getInputdate() {
		return inputdate;
	}
	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}
	public int getPartyid() {
		return partyid;
	}
	public void setPartyid(int partyid) {
		this.partyid = partyid;
	}
	public int getTradeinsurantid() {
		return tradeinsurantid;
	}
	public void setTradeinsurantid(int tradeinsurantid) {
		this.tradeinsurantid = tradeinsurantid;
	}
	public String getUpdatedate() {
		return updatedate;
	}
	public void setUpdatedate(String updatedate) {
		this.updatedate = updatedate;
	}
	
	
}
