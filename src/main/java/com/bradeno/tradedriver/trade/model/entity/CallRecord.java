/*
 * Plain holder for one call record. It holds the callee's role, party id, mobile number and real
 * name, the caller's mobile number, the trade and goods source ids, a function code, the record id
 * and the talk time, all as strings. Unlike the other entities here it does not implement
 * Serializable.
 */
package com.bradeno.tradedriver.trade.model.entity;

//保存通话记录
public class CallRecord {
	
	
	private String toRole;
	private String tradeid;
	private String functioncode;
	private String toPartyid;
	private String toMobilenumber;
	private String callRecordid;
	/**
	 * Talk time is a string, so its unit and format depend on whoever sets it.
	 */
	private String talkTime;
	/**
	 * The field and its accessors keep the fromMoblienumber spelling, so callers must use that
	 * exact name.
	 */
	private String fromMoblienumber;
	private String goodsSourceid;
	private String toRealname;
	
	
	public String getToRole() {
		return toRole;
	}
	public void setToRole(String toRole) {
		this.toRole = toRole;
	}
	public String getTradeid() {
		return tradeid;
	}
	public void setTradeid(String tradeid) {
		this.tradeid = tradeid;
	}
	public String getFunctioncode() {
		return functioncode;
	}
	public void setFunctioncode(String functioncode) {
		this.functioncode = functioncode;
	}
	public String getToPartyid() {
		return toPartyid;
	}
	public void setToPartyid(String toPartyid) {
		this.toPartyid = toPartyid;
	}
	public String getToMobilenumber() {
		return toMobilenumber;
	}
	public void setToMobilenumber(String toMobilenumber) {
		this.toMobilenumber = toMobilenumber;
	}
	public String getCallRecordid() {
		return callRecordid;
	}
	public void setCallRecordid(String callRecordid) {
		this.callRecordid = callRecordid;
	}
	public String getTalkTime() {
		return talkTime;
	}
	public void setTalkTime(String talkTime) {
		this.talkTime = talkTime;
	}
	public String getFromMoblienumber() {
		return fromMoblienumber;
	}
	public void setFromMoblienumber(String fromMoblienumber) {
		this.fromMoblienumber = fromMoblienumber;
	}
	public String getGoodsSourceid() {
		return goodsSourceid;
	}
	public void setGoodsSourceid(String goodsSourceid) {
		this.goodsSourceid = goodsSourceid;
	}
	public String getToRealname() {
		return toRealname;
	}
	public void setToRealname(String toRealname) {
		this.toRealname = toRealname;
	}
	

	
	
}
