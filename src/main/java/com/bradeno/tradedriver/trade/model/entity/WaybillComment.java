/*
 * Serializable comment on a waybill, extending BaseMsg and holding the two parties, the trade, a
 * score, a source, addresses and goods text. Every field is read and written through plain
 * accessors with no validation, so each is null until set. Two timestamps use InputdateInfo, and
 * the score is a string the caller must parse.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

/**
 * Class explain: 运单中的评论
 * 
 * 
 */
public class WaybillComment extends BaseMsg implements Serializable {
    
	private String comment;
	private String fromaddress;
	private String frompartyid;
	private String frompartyname;
	private String goodsinfo;
	/**
	 * Creation timestamp; the field and its accessor pair use the name inputdateInfo, unlike the
	 * inputdate property in WayBillInfo.
	 */
	private InputdateInfo inputdateInfo;
	/**
	 * Score as text; no range or numeric check happens here.
	 */
	private String score;
	private String source;
	private String toaddress;
	private String topartyid;
	private String topartyname;
	/**
	 * Held separately from tradeid; neither is derived from the other.
	 */
	private String tradeevaluatedetailid;
	private String tradeid;
	private InputdateInfo updatedate;
	
	
	/**
	 * These update timestamp accessors come first but behave like the others: they store and
	 * return the InputdateInfo reference unchanged.
	 */
	public InputdateInfo getUpdatedate() {
		return updatedate;
	}
	public void setUpdatedate(InputdateInfo updatedate) {
		this.updatedate = updatedate;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getFromaddress() {
		return fromaddress;
	}
	public void setFromaddress(String fromaddress) {
		this.fromaddress = fromaddress;
	}
	public String getFrompartyid() {
		return frompartyid;
	}
	public void setFrompartyid(String frompartyid) {
		this.frompartyid = frompartyid;
	}
	public String getFrompartyname() {
		return frompartyname;
	}
	public void setFrompartyname(String frompartyname) {
		this.frompartyname = frompartyname;
	}
	public String getGoodsinfo() {
		return goodsinfo;
	}
	public void setGoodsinfo(String goodsinfo) {
		this.goodsinfo = goodsinfo;
	}
	public InputdateInfo getInputdateInfo() {
		return inputdateInfo;
	}
	public void setInputdateInfo(InputdateInfo inputdateInfo) {
		this.inputdateInfo = inputdateInfo;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getToaddress() {
		return toaddress;
	}
	public void setToaddress(String toaddress) {
		this.toaddress = toaddress;
	}
	public String getTopartyid() {
		return topartyid;
	}
	public void setTopartyid(String topartyid) {
		this.topartyid = topartyid;
	}
	public String getTopartyname() {
		return topartyname;
	}
	public void setTopartyname(String topartyname) {
		this.topartyname = topartyname;
	}
	public String getTradeevaluatedetailid() {
		return tradeevaluatedetailid;
	}
	public void setTradeevaluatedetailid(String tradeevaluatedetailid) {
		this.tradeevaluatedetailid = tradeevaluatedetailid;
	}
	public String getTradeid() {
		return tradeid;
	}
	public void setTradeid(String tradeid) {
		this.tradeid = tradeid;
	}

	
	
}
