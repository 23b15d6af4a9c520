package com.bradeno.tradedriver.trade.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

/**
 * 运单评价明细和主评价
 */
public class WaybillComment extends BaseMsg implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing
	 * or retyping a field changes it, and instances serialized earlier can then no longer be read.
	 */
	private String fromaddress;
	private String frompartyid;
	private String frompartyname;
	private String goodsinfo;
	/**
	 * Named inputdateInfo, unlike inputdate in WayBillInfo, so the accessors for the same type
	 * differ between the two classes. In this Serializable class the stored value must be
	 * serializable too.
	 */
	private InputdateInfo inputdateInfo;
	/**
	 * The score is text and is not checked here, so parse it where it is used.
	 */
	private String score;
	private String source;
	private String toaddress;
	private String topartyid;
	private String topartyname;
	private String tradeevaluatedetailid;
	private String tradeid;
	private String comment; // 运单评价明细的评论内容

	/**
	 * @return the fromaddress
	 */
	public String getFromaddress() {
		return fromaddress;
	}

	/**
	 * @param fromaddress
	 *            the fromaddress to set
	 */
	public void setFromaddress(String fromaddress) {
		this.fromaddress = fromaddress;
	}

	/**
	 * @return the frompartyid
	 */
	public String getFrompartyid() {
		return frompartyid;
	}

	/**
	 * @param frompartyid
	 *            the frompartyid to set
	 */
	public void setFrompartyid(String frompartyid) {
		this.frompartyid = frompartyid;
	}

	/**
	 * @return the frompartyname
	 */
	public String getFrompartyname() {
		return frompartyname;
	}

	/**
	 * @param frompartyname
	 *            the frompartyname to set
	 */
	public void setFrompartyname(String frompartyname) {
		this.frompartyname = frompartyname;
	}

	/**
	 * @return the goodsinfo
	 */
	public String getGoodsinfo() {
		return goodsinfo;
	}

	/**
	 * @param goodsinfo
	 *            the goodsinfo to set
	 */
	public void setGoodsinfo(String goodsinfo) {
		this.goodsinfo = goodsinfo;
	}

	/**
	 * @return the inputdateInfo
	 */
	public InputdateInfo getInputdateInfo() {
		return inputdateInfo;
	}

	/**
	 * @param inputdateInfo
	 *            the inputdateInfo to set
	 */
	public void setInputdateInfo(InputdateInfo inputdateInfo) {
		this.inputdateInfo = inputdateInfo;
	}

	/**
	 * @return the score
	 */
	public String getScore() {
		return score;
	}

	/**
	 * @param score
	 *            the score to set
	 */
	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * @return the source
	 */
	public String getSource() {
		return source;
	}

	/**
	 * @param source
	 *            the source to set
	 */
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * @return the toaddress
	 */
	public String getToaddress() {
		return toaddress;
	}

	/**
	 * @param toaddress
	 *            the toaddress to set
	 */
	public void setToaddress(String toaddress) {
		this.toaddress = toaddress;
	}

	/**
	 * @return the topartyid
	 */
	public String getTopartyid() {
		return topartyid;
	}

	/**
	 * @param topartyid
	 *            the topartyid to set
	 */
	public void setTopartyid(String topartyid) {
		this.topartyid = topartyid;
	}

	/**
	 * @return the topartyname
	 */
	public String getTopartyname() {
		return topartyname;
	}

	/**
	 * @param topartyname
	 *            the topartyname to set
	 */
	public void setTopartyname(String topartyname) {
		this.topartyname = topartyname;
	}

	/**
	 * @return the tradeevaluatedetailid
	 */
	public String getTradeevaluatedetailid() {
		return tradeevaluatedetailid;
	}

	/**
	 * @param tradeevaluatedetailid
	 *            the tradeevaluatedetailid to set
	 */
	public void setTradeevaluatedetailid(String tradeevaluatedetailid) {
		this.tradeevaluatedetailid = tradeevaluatedetailid;
	}

	/**
	 * @return the tradeid
	 */
	public String getTradeid() {
		return tradeid;
	}

	/**
	 * @param tradeid
	 *            the tradeid to set
	 */
	public void setTradeid(String tradeid) {
		this.tradeid = tradeid;
	}

	/**
	 * @return the comment
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * @param comment
	 *            the comment to set
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

}
