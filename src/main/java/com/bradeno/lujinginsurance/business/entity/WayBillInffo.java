/*
 * Carries one waybill record, linking the sending and receiving parties, the route as province,
 * city, region and town on each side, the goods description, the call and pick-up details, the
 * evaluation and credit values, and the list of fees. It extends Info and is Serializable. Its
 * only behaviour is field access through getters and setters, so whatever fills it decides the
 * content. Most values are strings. The input date, pick-up time and evaluation are nested
 * objects, and the fees are a typed list that a JSON mapper can fill through the annotation's
 * element class.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.tradedriver.trade.model.entity.InputdateInfo;
import com.bradeno.baselib.utils.BeanJsonUtils;

import java.io.Serializable;
import java.util.List;

public class WayBillInffo extends Info implements Serializable {
	/**
	 * This fixed id keeps it stable across recompiles. Java serialization then only rejects stored
	 * forms whose field types no longer match.
	 */
	private static final long serialVersionUID = 5599230063724670909L;
	/**
	 * 车牌号码
	 */
	private String carplatenumber;
	/**
	 * Unlike the fee's own input date string, this date is a structured InputdateInfo object from
	 * the trade model package.
	 */
	private InputdateInfo inputdate;
	private String fromprovince;
	private String fromcity;
	private String fromregion;
	private String fromtown;
	private String frompartyid;
	private String frompartyname;
	private String fromrealname;
	/**
	 * The goods type is kept as a raw string here, not as a GoodsTypeWrapper.
	 */
	private String goodstype;
	// 载重数量
	private String goodsvolume;
	// 货物名称
	private String goodsname;
	// 货物单位
	private String goodsunit;
	// 货物重量
	private String goodsweight;
	// 包装规格
	private String goodspack;
	// 信息编号
	private String goodsnumber;
	// 货源信息
	private String goodsinfo;
	// 呼叫方式
	private String servertype;
	// 接车时间
	private TakedateInfo takedate;
	// 评论记录
	private Evaluate evaluate;
	// 评论记录值
	private String creditlevel;
	// 评论分数
	private String creditscore;

	/**
	 * The destination fields mirror the origin fields at the same four levels: province, city,
	 * region and town.
	 */
	private String tocity;
	private String toprovince;
	private String toregion;
	private String totown;
	// 货源状态值
	private String statusno;
	// 费用状态
	@BeanJsonUtils.ListItemType(itemClass = Tradeamounts.class)
	private List<Tradeamounts> tradeamounts;
	/**
	 * These three type and status values are strings with no fixed set of allowed values in this
	 * class.
	 */
	private String credittype;
	private String radetype;
	private String tradestatus;

	/**
	 * tradeid is the same kind of key that each fee stores in its own tradeid, so fees can be
	 * matched to this waybill by comparing the two strings.
	 */
	private String tradeid;
	// 货源编号
	private String tradenumber;
	/**
	 * partyid sits beside the from and to party ids with no rule here tying it to either of them.
	 */
	private String partyid;
	private String topartyid;
	private String topartyname;
	private String topartyrealname;
	private String topartymobilenumber;

	/**
	 * The constructor sets nothing, so every field, including the fee list, starts null. Readers
	 * must check for null before use.
	 */
	public WayBillInffo() {

	}
	public String getTopartyrealname() {
		return topartyrealname;
	}
	public void setTopartyrealname(String topartyrealname) {
		this.topartyrealname = topartyrealname;
	}
	public String getTopartymobilenumber() {
		return topartymobilenumber;
	}
	public void setTopartymobilenumber(String topartymobilenumber) {
		this.topartymobilenumber = topartymobilenumber;
	}
	public String getCarplatenumber() {
		return carplatenumber;
	}

	public void setCarplatenumber(String carplatenumber) {
		this.carplatenumber = carplatenumber;
	}

	public TakedateInfo getTakedate() {
		return takedate;
	}

	public void setTakedate(TakedateInfo takedate) {
		this.takedate = takedate;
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
	 * Returns the nested Evaluate object itself, not a copy, so changes made through it show up in
	 * this waybill.
	 */
	public Evaluate getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(Evaluate evaluate) {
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
	 * Returns the stored list itself, not a copy. Adding or removing fees through it changes this
	 * waybill. The result is null if the list was never set.
	 */
	public List<Tradeamounts> getTradeamounts() {
		return tradeamounts;
	}

	/**
	 * Stores the caller's list by reference. Later changes the caller makes to that list are seen
	 * here too.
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

	/**
	 * The credit score is text. Numeric ranking needs a parse, which fails on empty text.
	 */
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

	/**
	 * Returns the shared InputdateInfo instance, so callers editing it change this record.
	 */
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
}
