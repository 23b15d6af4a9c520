package com.bradeno.tradedriver.trade.entity;

import com.bradeno.logic.common.BaseMsg;

import com.bradeno.pratylibrary.http.ResponseParser;

import java.io.Serializable;
import java.util.List;

/**
 * 运单信息
 */
public class WayBillInfo extends BaseMsg implements Serializable {
	/**
	 * 序列化ID
	 * 
	 * @Fields serialVersionUID
	 */
	private static final long serialVersionUID = 5599230063724670909L;
	/**
	 * 签收状态
	 * @Fields statusno
	 */
	private String statusno;
	/**
	 * 货主姓名
	 * @Fields frompartyname
	 */
	private String frompartyname;
	/**
	 * radetype
	 * @Fields radetype
	 */
	private String radetype;
	/**
	 * 始发城市
	 * @Fields fromcity
	 */
	private String fromcity;
	/**
	 * 始发地
	 * @Fields fromtown
	 */
	private String fromtown;
	/**
	 * 终点地
	 * @Fields totown
	 */
	private String totown;
	/**
	 * goodsinfo
	 * @Fields goodsinfo
	 */
	private String goodsinfo;
	/**
	 * 车主姓名(企业名称)
	 * @Fields topartyname
	 */
	private String topartyname;
	/**
	 * tradeid
	 * @Fields tradeid
	 */
	private String tradeid;
	/**
	 * goodsname
	 * @Fields goodsname
	 */
	private String goodsname;
	/**
	 * 车主ID
	 * @Fields topartyid
	 */
	private String topartyid;
	/**
	 * 单位
	 * @Fields goodsunit
	 */
	private String goodsunit;
	/**
	 * 体积
	 * @Fields goodsvolume
	 */
	private String goodsvolume;
	/**
	 * 重量
	 * @Fields goodsweight
	 */
	private String goodsweight;
	/**
	 * 运单状态
	 * @Fields tradestatus
	 */
	private String tradestatus;
	/**
	 * 运单编号
	 * @Fields tradenumber
	 */
	private String tradenumber;
	/**
	 * 始发省
	 * @Fields fromprovince
	 */
	private String fromprovince;
	/**
	 * 始发地区
	 * @Fields fromregion
	 */
	private String fromregion;
	/**
	 * 创建时间
	 * @Fields inputdate
	 */
	private InputdateInfo inputdate;
	/**
	 * partyid
	 * @Fields partyid
	 */
	private String partyid;
	/**
	 * 实名名称
	 * @Fields fromrealname
	 */
	private String fromrealname;
	/**
	 * 目的地省
	 * @Fields toprovince
	 */
	private String toprovince;
	/**
	 * 商品类型
	 * @Fields goodstype
	 */
	private String goodstype;
	/**
	 * 目的地区
	 * @Fields toregion
	 */
	private String toregion;
	/**
	 * 商品包装
	 * @Fields goodspack
	 */
	private String goodspack;
	/**
	 * 商品数量
	 * @Fields goodsnumber
	 */
	private String goodsnumber;
	/**
	 * 信用类型
	 * @Fields credittype
	 */
	private String credittype;
	/**
	 * 评价
	 * @Fields evaluate
	 */
	private EvaluateInfo evaluate;
	/**
	 * 运费金额
	 * @Fields tradeamounts
	 */
	@ResponseParser.ListType(type = Tradeamounts.class)
	private List<Tradeamounts> tradeamounts;
	/**
	 * 雇主ID
	 * @Fields frompartyid
	 */
	private String frompartyid;
	/**
	 * 目的城市
	 * @Fields tocity
	 */
	private String tocity;
	/**
	 * 服务类型
	 * @Fields servertype
	 */
	private String servertype;
	/**
	 * 信用分
	 * @Fields creditscore
	 */
	private String creditscore;
	/**
	 * 信用等级
	 * @Fields creditlevel
	 */
	private String creditlevel;

	/**
	 * @return the statusno
	 */
	public String getStatusno() {
		// Kept as the raw status string with nothing checked or mapped here, so compare it with
		// equals and allow for null, since the field starts null.
		return statusno;
	}

	/**
	 * @param statusno the statusno to set
	 */
	public void setStatusno(String statusno) {
		this.statusno = statusno;
	}

	/**
	 * @return the frompartyname
	 */
	public String getFrompartyname() {
		return frompartyname;
	}

	/**
	 * @param frompartyname the frompartyname to set
	 */
	public void setFrompartyname(String frompartyname) {
		this.frompartyname = frompartyname;
	}

	/**
	 * @return the topartyname
	 */
	public String getTopartyname() {
		return topartyname;
	}

	/**
	 * @param topartyname the topartyname to set
	 */
	public void setTopartyname(String topartyname) {
		this.topartyname = topartyname;
	}

	/**
	 * @return the credittype
	 */
	public String getCredittype() {
		return credittype;
	}

	/**
	 * @param credittype
	 *            the credittype to set
	 */
	public void setCredittype(String credittype) {
		this.credittype = credittype;
	}

	/**
	 * @return the servertype
	 */
	public String getServertype() {
		return servertype;
	}

	/**
	 * @param servertype
	 *            the servertype to set
	 */
	public void setServertype(String servertype) {
		this.servertype = servertype;
	}

	/**
	 * @return the evaluate
	 */
	public EvaluateInfo getEvaluate() {
		// Returns the stored object itself, so changes made through it show up in this waybill.
		return evaluate;
	}

	/**
	 * @param evaluate
	 *            the evaluate to set
	 */
	public void setEvaluate(EvaluateInfo evaluate) {
		// The class is Serializable, so the object stored here must be serializable as well when
		// this waybill is written out, or writing it fails.
		this.evaluate = evaluate;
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
	 * @return the tocity
	 */
	public String getTocity() {
		return tocity;
	}

	/**
	 * @param tocity
	 *            the tocity to set
	 */
	public void setTocity(String tocity) {
		this.tocity = tocity;
	}

	/**
	 * @return the tradeamounts
	 */
	public List<Tradeamounts> getTradeamounts() {
		// Returns the stored list itself, not a copy, and stays null until a list is set, so
		// callers must handle null before iterating.
		return tradeamounts;
	}

	/**
	 * @param tradeamounts
	 *            the tradeamounts to set
	 */
	public void setTradeamounts(List<Tradeamounts> tradeamounts) {
		// Stores the reference as given, not a copy. The ListType annotation on the field names
		// Tradeamounts as the element class, so keep it matching this list's type if either
		// changes. When the waybill is serialized, the list and its elements must be serializable
		// too.
		this.tradeamounts = tradeamounts;
	}

	/**
	 * @return the radetype
	 */
	public String getRadetype() {
		return radetype;
	}

	/**
	 * @param radetype
	 *            the radetype to set
	 */
	public void setRadetype(String radetype) {
		this.radetype = radetype;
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
	 * @return the creditscore
	 */
	public String getCreditscore() {
		// The credit score is text, not a number. Parse it where it is used and allow for null or
		// non-numeric values, because nothing here checks it.
		return creditscore;
	}

	/**
	 * @param creditscore
	 *            the creditscore to set
	 */
	public void setCreditscore(String creditscore) {
		this.creditscore = creditscore;
	}

	/**
	 * @return the goodspack
	 */
	public String getGoodspack() {
		return goodspack;
	}

	/**
	 * @param goodspack
	 *            the goodspack to set
	 */
	public void setGoodspack(String goodspack) {
		this.goodspack = goodspack;
	}

	/**
	 * @return the goodsnumber
	 */
	public String getGoodsnumber() {
		// The goods count is text and is not checked, so parse it at the point of use.
		return goodsnumber;
	}

	/**
	 * @param goodsnumber
	 *            the goodsnumber to set
	 */
	public void setGoodsnumber(String goodsnumber) {
		this.goodsnumber = goodsnumber;
	}

	/**
	 * @return the tradestatus
	 */
	public String getTradestatus() {
		// Raw status string. Nothing here limits it to known values, and it starts null.
		return tradestatus;
	}

	/**
	 * @param tradestatus
	 *            the tradestatus to set
	 */
	public void setTradestatus(String tradestatus) {
		this.tradestatus = tradestatus;
	}

	/**
	 * @return the fromprovince
	 */
	public String getFromprovince() {
		return fromprovince;
	}

	/**
	 * @param fromprovince
	 *            the fromprovince to set
	 */
	public void setFromprovince(String fromprovince) {
		this.fromprovince = fromprovince;
	}

	/**
	 * @return the partyid
	 */
	public String getPartyid() {
		return partyid;
	}

	/**
	 * @param partyid
	 *            the partyid to set
	 */
	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}

	/**
	 * @return the goodsunit
	 */
	public String getGoodsunit() {
		return goodsunit;
	}

	/**
	 * @param goodsunit
	 *            the goodsunit to set
	 */
	public void setGoodsunit(String goodsunit) {
		this.goodsunit = goodsunit;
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
	 * @return the totown
	 */
	public String getTotown() {
		return totown;
	}

	/**
	 * @param totown
	 *            the totown to set
	 */
	public void setTotown(String totown) {
		this.totown = totown;
	}

	/**
	 * @return the inputdate
	 */
	public InputdateInfo getInputdate() {
		// Returns the stored object itself and is null until set.
		return inputdate;
	}

	/**
	 * @param inputdate
	 *            the inputdate to set
	 */
	public void setInputdate(InputdateInfo inputdate) {
		// Stored without a copy. Because the class is Serializable, InputdateInfo must be
		// serializable too when this waybill is written out.
		this.inputdate = inputdate;
	}

	/**
	 * @return the fromtown
	 */
	public String getFromtown() {
		return fromtown;
	}

	/**
	 * @param fromtown
	 *            the fromtown to set
	 */
	public void setFromtown(String fromtown) {
		this.fromtown = fromtown;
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
	 * @return the toprovince
	 */
	public String getToprovince() {
		return toprovince;
	}

	/**
	 * @param toprovince
	 *            the toprovince to set
	 */
	public void setToprovince(String toprovince) {
		this.toprovince = toprovince;
	}

	/**
	 * @return the tradenumber
	 */
	public String getTradenumber() {
		return tradenumber;
	}

	/**
	 * @param tradenumber
	 *            the tradenumber to set
	 */
	public void setTradenumber(String tradenumber) {
		this.tradenumber = tradenumber;
	}

	/**
	 * @return the goodsname
	 */
	public String getGoodsname() {
		return goodsname;
	}

	/**
	 * @param goodsname
	 *            the goodsname to set
	 */
	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	/**
	 * @return the fromcity
	 */
	public String getFromcity() {
		return fromcity;
	}

	/**
	 * @param fromcity
	 *            the fromcity to set
	 */
	public void setFromcity(String fromcity) {
		this.fromcity = fromcity;
	}

	/**
	 * @return the toregion
	 */
	public String getToregion() {
		return toregion;
	}

	/**
	 * @param toregion
	 *            the toregion to set
	 */
	public void setToregion(String toregion) {
		this.toregion = toregion;
	}

	/**
	 * @return the goodsvolume
	 */
	public String getGoodsvolume() {
		// The volume is text with no unit or range check here. The unit, if given, is in
		// goodsunit.
		return goodsvolume;
	}

	/**
	 * @param goodsvolume
	 *            the goodsvolume to set
	 */
	public void setGoodsvolume(String goodsvolume) {
		this.goodsvolume = goodsvolume;
	}

	/**
	 * @return the fromrealname
	 */
	public String getFromrealname() {
		return fromrealname;
	}

	/**
	 * @param fromrealname
	 *            the fromrealname to set
	 */
	public void setFromrealname(String fromrealname) {
		this.fromrealname = fromrealname;
	}

	/**
	 * @return the goodstype
	 */
	public String getGoodstype() {
		return goodstype;
	}

	/**
	 * @param goodstype
	 *            the goodstype to set
	 */
	public void setGoodstype(String goodstype) {
		this.goodstype = goodstype;
	}

	/**
	 * @return the fromregion
	 */
	public String getFromregion() {
		return fromregion;
	}

	/**
	 * @param fromregion
	 *            the fromregion to set
	 */
	public void setFromregion(String fromregion) {
		this.fromregion = fromregion;
	}

	/**
	 * @return the creditlevel
	 */
	public String getCreditlevel() {
		return creditlevel;
	}

	/**
	 * @param creditlevel
	 *            the creditlevel to set
	 */
	public void setCreditlevel(String creditlevel) {
		this.creditlevel = creditlevel;
	}

	/**
	 * @return the goodsweight
	 */
	public String getGoodsweight() {
		// The weight is text and is not checked, so parse it where it is used and allow for null
		// or non-numeric values.
		return goodsweight;
	}

	/**
	 * @param goodsweight
	 *            the goodsweight to set
	 */
	public void setGoodsweight(String goodsweight) {
		this.goodsweight = goodsweight;
	}

}
