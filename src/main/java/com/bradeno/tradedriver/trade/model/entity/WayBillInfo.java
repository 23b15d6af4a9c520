/*
 * Serializable waybill record extending BaseMsg, used as the element type of WayBillInfoList.
 * Nearly every value, including amounts, weights, volumes and scores, is kept as a String, so
 * callers parse values themselves and must handle null when a field was never set. Nested data
 * sits in a list of Tradeamounts, an EvaluateInfo and an InputdateInfo. The accessors do no
 * checking or copying, and four trailing fields have getters only.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import com.bradeno.baselib.utils.HttpSerializer;

import java.io.Serializable;
import java.util.List;

/**
 * Class explain: 未完成和已完成运单列表对象
 * 
 */
public class WayBillInfo extends BaseMsg implements Serializable {

	/**
	 * A fixed version id keeps Java serialization of instances compatible while fields are added;
	 * changing it makes previously serialized forms fail to load.
	 */
	private static final long serialVersionUID = 5599230063724670909L;
	private String headimgurl;
	/**
	 * Payment amount as text; no numeric format is enforced here, so parsing, and any null or
	 * malformed value, are left to the caller.
	 */
	private String payamount;
	private String month;
	/**
	 * Held separately from tradestatus; the class sets neither from the other, so each must be
	 * filled on its own.
	 */
	private String statusno;
	private String frompartyname;
	private String topartyname;
	private String credittype;
	/**
	 * Marks Tradeamounts as the element class of this list, which the erased List type does not
	 * keep at runtime; the list stays null if never set.
	 */
	@HttpSerializer.ListElementClass(elementClass = Tradeamounts.class)
	private List<Tradeamounts> tradeamounts;
	private String servertype;
	/**
	 * Nested evaluation object; together with inputdate, it is one of the only fields that is
	 * neither a String nor a List, and it is null until set.
	 */
	private EvaluateInfo evaluate;
	private String frompartyid;
	private String tocity;
	private String radetype;
	private String topartyid;
	/**
	 * Stored independently of creditlevel and credittype; no check keeps the three consistent.
	 */
	private String creditscore;
	private String goodspack;
	/**
	 * Weight, volume, count and unit are each plain strings with no unit conversion; goodsunit is
	 * kept apart from the quantities it qualifies.
	 */
	private String goodsnumber;
	/**运单状态*/
	private String tradestatus;
	private String fromprovince;
	private String partyid;
	private String goodsunit;
	private String tradeid;
	private String totown;
	/**
	 * Input date as an InputdateInfo object rather than a string, so its parts are read through
	 * that type.
	 */
	private InputdateInfo inputdate;
	private String fromtown;
	private String goodsinfo;
	private String toprovince;
	private String tradenumber;
	private String goodsname;
	private String fromcity;
	private String toregion;
	private String goodsvolume;
	private String fromrealname;
	private String goodstype;
	private String fromregion;
	private String creditlevel;
	private String goodsweight;
	
	
	
	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public String getPayamount() {
		return payamount;
	}

	public void setPayamount(String payamount) {
		this.payamount = payamount;
	}
	
	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getStatusno() {
		return statusno;
	}

	public void setStatusno(String statusno) {
		this.statusno = statusno;
	}

	public String getFrompartyname() {
		return frompartyname;
	}

	public void setFrompartyname(String frompartyname) {
		this.frompartyname = frompartyname;
	}

	public String getTopartyname() {
		return topartyname;
	}

	public void setTopartyname(String topartyname) {
		this.topartyname = topartyname;
	}

	public String getCredittype() {
		return credittype;
	}

	public void setCredittype(String credittype) {
		this.credittype = credittype;
	}

	
	public String getServertype() {
		return servertype;
	}

	public void setServertype(String servertype) {
		this.servertype = servertype;
	}

	

	
	/**
	 * Returns the nested object reference, so changes made through it affect this record.
	 */
	public EvaluateInfo getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(EvaluateInfo evaluate) {
		this.evaluate = evaluate;
	}

	public String getFrompartyid() {
		return frompartyid;
	}

	public void setFrompartyid(String frompartyid) {
		this.frompartyid = frompartyid;
	}

	public String getTocity() {
		return tocity;
	}

	public void setTocity(String tocity) {
		this.tocity = tocity;
	}

	

	/**
	 * Returns the stored list itself, not a copy, so changes made through it alter this record.
	 */
	public List<Tradeamounts> getTradeamounts() {
		return tradeamounts;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show up here.
	 */
	public void setTradeamounts(List<Tradeamounts> tradeamounts) {
		this.tradeamounts = tradeamounts;
	}

	public String getRadetype() {
		return radetype;
	}

	public void setRadetype(String radetype) {
		this.radetype = radetype;
	}

	public String getTopartyid() {
		return topartyid;
	}

	public void setTopartyid(String topartyid) {
		this.topartyid = topartyid;
	}

	public String getCreditscore() {
		return creditscore;
	}

	public void setCreditscore(String creditscore) {
		this.creditscore = creditscore;
	}

	public String getGoodspack() {
		return goodspack;
	}

	public void setGoodspack(String goodspack) {
		this.goodspack = goodspack;
	}

	public String getGoodsnumber() {
		return goodsnumber;
	}

	public void setGoodsnumber(String goodsnumber) {
		this.goodsnumber = goodsnumber;
	}

	public String getTradestatus() {
		return tradestatus;
	}

	public void setTradestatus(String tradestatus) {
		this.tradestatus = tradestatus;
	}

	public String getFromprovince() {
		return fromprovince;
	}

	public void setFromprovince(String fromprovince) {
		this.fromprovince = fromprovince;
	}

	public String getPartyid() {
		return partyid;
	}

	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}

	public String getGoodsunit() {
		return goodsunit;
	}

	public void setGoodsunit(String goodsunit) {
		this.goodsunit = goodsunit;
	}

	public String getTradeid() {
		return tradeid;
	}

	public void setTradeid(String tradeid) {
		this.tradeid = tradeid;
	}

	public String getTotown() {
		return totown;
	}

	public void setTotown(String totown) {
		this.totown = totown;
	}

	public InputdateInfo getInputdate() {
		return inputdate;
	}

	public void setInputdate(InputdateInfo inputdate) {
		this.inputdate = inputdate;
	}

	public String getFromtown() {
		return fromtown;
	}

	public void setFromtown(String fromtown) {
		this.fromtown = fromtown;
	}

	public String getGoodsinfo() {
		return goodsinfo;
	}

	public void setGoodsinfo(String goodsinfo) {
		this.goodsinfo = goodsinfo;
	}

	public String getToprovince() {
		return toprovince;
	}

	public void setToprovince(String toprovince) {
		this.toprovince = toprovince;
	}

	public String getTradenumber() {
		return tradenumber;
	}

	public void setTradenumber(String tradenumber) {
		this.tradenumber = tradenumber;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public String getFromcity() {
		return fromcity;
	}

	public void setFromcity(String fromcity) {
		this.fromcity = fromcity;
	}

	
	public String getToregion() {
		return toregion;
	}

	public void setToregion(String toregion) {
		this.toregion = toregion;
	}

	public String getGoodsvolume() {
		return goodsvolume;
	}

	public void setGoodsvolume(String goodsvolume) {
		this.goodsvolume = goodsvolume;
	}

	public String getFromrealname() {
		return fromrealname;
	}

	public void setFromrealname(String fromrealname) {
		this.fromrealname = fromrealname;
	}

	public String getGoodstype() {
		return goodstype;
	}

	public void setGoodstype(String goodstype) {
		this.goodstype = goodstype;
	}

	public String getFromregion() {
		return fromregion;
	}

	public void setFromregion(String fromregion) {
		this.fromregion = fromregion;
	}

	public String getCreditlevel() {
		return creditlevel;
	}

	public void setCreditlevel(String creditlevel) {
		this.creditlevel = creditlevel;
	}

	public String getGoodsweight() {
		return goodsweight;
	}

	public void setGoodsweight(String goodsweight) {
		this.goodsweight = goodsweight;
	}

	/**
	 * These four fields come after the accessors and have getters only; no method here assigns
	 * them, so they are null unless written into the fields directly.
	 */
	private String initiator; // 发起方，如“司机发起”
	private String tradecertificate; // 电子凭证
	private String evaluatestatus; // 评价状态
	private String paytype; // 付款方式

	public String getInitiator() {
		return initiator;
	}

	public String getTradecertificate() {
		return tradecertificate;
	}

	public String getEvaluatestatus() {
		return evaluatestatus;
	}

	public String getPaytype() {
		return paytype;
	}
}
