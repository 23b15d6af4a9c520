/*
 * Holds one freight-order record as a serializable bean. It covers the broker, the dispatch
 * records it was matched through, the origin and destination (each split into province, city,
 * district, region code and street detail), the goods' type, weight and volume ranges, the vehicle
 * requirement, and the list of drivers and vehicles. Every scalar field is a String, so numbers,
 * codes and dates arrive and leave as text, and nothing here parses or checks them.
 * CargoBillInfoMsg holds a list of these records as its data, and each record in turn owns a list
 * of CargoDriverInfo entries.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;

import java.io.Serializable;
import java.util.List;

public class CargoBillInfo implements Serializable{

	/**
	 * Fixed stream identifier for Java serialization. Changing it makes instances serialized
	 * earlier fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -3052341049421785945L;
	private String agentmobilenumber;// 货运经纪人手机号码
	private String agentpartyid;// 货运经纪人Id
	private String agentrealname;// 货运经纪人姓名
	/**
	 * Minimum vehicle length as text. No unit or number format is enforced here, so callers that
	 * compare lengths must parse it themselves.
	 */
	private String carlengthmin;// 车辆要求,车辆长度
	private String carrequire;// 车辆要求,车型ID
	private String consigneemobilenumber;// 收货人手机号
	private String dispatchagentid;// 匹配该货源的调度专员Id
	private String dispatchbidid;// 调度竞价单ID
	private String dispatchorderid;// 调度定向货源ID
	private String fromcity;// 出发地城市名称
	private String fromdetail;// 出发地详细地址
	private String fromprovince;// 出发地省份名称
	/**
	 * Region code of the origin, kept alongside the province, city and district names. The setters
	 * never cross-check the code against those names, so the two can disagree if they are set
	 * separately.
	 */
	private String fromregion;// 出发地区域编码
	private String fromtown;// 出发地区县名称
	private String goodsname;// 货物性质-货物名称文字显示
	private String goodssourcecode;// 货源编码
	private String goodstype;// 货物性质-货物类型ID
	/**
	 * Weight and volume ranges are held as separate min and max Strings. Nothing checks that
	 * either value is numeric or that the minimum is at most the maximum, so a pair such as min
	 * "5" and max "3" is stored unchanged.
	 */
	private String goodsvolumemax;// 货物性质-体积-最大量
	private String goodsvolumemin;// 货物性质- 体积-最小量
	private String goodsweightmax;// 货物性质-重量-最大量
	private String goodsweightmin;// 货物性质-重量-最小量
	/**
	 * Entry date as an unparsed String, in whatever format the source supplied.
	 */
	private String inputdate;// 录入日期
	private String memo;// 订单备注
	private String ordercode;// 订单编码
	private String ownerlinkman;// 委托客户联系人姓名
	private String ownerlinkphone;// 委托客户联系电话
	private String ownermobilenumber;// 委托客户手机号码
	private String tocity;// 目的地城市名称
	private String todetail;// 目的地详细地址
	private String toprovince;// 目的地省份名称
	/**
	 * Destination region code; like the origin code, it is not checked against the destination
	 * names.
	 */
	private String toregion;// 目的地区域编码
	private String totown;// 目的地区县名称
	private String updateman;// 更新人姓名
	private String usecartime;// 用车时间
	/**
	 * The annotation names CargoDriverInfo as the element class of this list for BeanJsonUtils.
	 * The field is null until set, so callers must handle a missing list as well as an empty one.
	 */
	@BeanJsonUtils.ListItemType(itemClass=CargoDriverInfo.class)
	private List<CargoDriverInfo> driverinfo;//司机车辆信息列表

	public String getCarlengthmin() {
		return carlengthmin;
	}

	public void setCarlengthmin(String carlengthmin) {
		this.carlengthmin = carlengthmin;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getGoodssourcecode() {
		return goodssourcecode;
	}

	public void setGoodssourcecode(String goodssourcecode) {
		this.goodssourcecode = goodssourcecode;
	}

	public String getDispatchagentid() {
		return dispatchagentid;
	}

	public void setDispatchagentid(String dispatchagentid) {
		this.dispatchagentid = dispatchagentid;
	}

	public String getGoodsweightmax() {
		return goodsweightmax;
	}

	public void setGoodsweightmax(String goodsweightmax) {
		this.goodsweightmax = goodsweightmax;
	}

	public String getGoodsvolumemin() {
		return goodsvolumemin;
	}

	public void setGoodsvolumemin(String goodsvolumemin) {
		this.goodsvolumemin = goodsvolumemin;
	}

	public String getDispatchorderid() {
		return dispatchorderid;
	}

	public void setDispatchorderid(String dispatchorderid) {
		this.dispatchorderid = dispatchorderid;
	}

	public String getTotown() {
		return totown;
	}

	public void setTotown(String totown) {
		this.totown = totown;
	}

	public String getOwnerlinkphone() {
		return ownerlinkphone;
	}

	public void setOwnerlinkphone(String ownerlinkphone) {
		this.ownerlinkphone = ownerlinkphone;
	}

	public String getFromtown() {
		return fromtown;
	}

	public void setFromtown(String fromtown) {
		this.fromtown = fromtown;
	}

	public String getFromcity() {
		return fromcity;
	}

	public void setFromcity(String fromcity) {
		this.fromcity = fromcity;
	}

	public String getAgentpartyid() {
		return agentpartyid;
	}

	public void setAgentpartyid(String agentpartyid) {
		this.agentpartyid = agentpartyid;
	}

	public String getTodetail() {
		return todetail;
	}

	public void setTodetail(String todetail) {
		this.todetail = todetail;
	}

	public String getDispatchbidid() {
		return dispatchbidid;
	}

	public void setDispatchbidid(String dispatchbidid) {
		this.dispatchbidid = dispatchbidid;
	}

	public String getAgentmobilenumber() {
		return agentmobilenumber;
	}

	public void setAgentmobilenumber(String agentmobilenumber) {
		this.agentmobilenumber = agentmobilenumber;
	}

	public String getOwnerlinkman() {
		return ownerlinkman;
	}

	public void setOwnerlinkman(String ownerlinkman) {
		this.ownerlinkman = ownerlinkman;
	}

	public String getGoodsweightmin() {
		return goodsweightmin;
	}

	public void setGoodsweightmin(String goodsweightmin) {
		this.goodsweightmin = goodsweightmin;
	}

	public String getGoodsvolumemax() {
		return goodsvolumemax;
	}

	public void setGoodsvolumemax(String goodsvolumemax) {
		this.goodsvolumemax = goodsvolumemax;
	}

	public String getAgentrealname() {
		return agentrealname;
	}

	public void setAgentrealname(String agentrealname) {
		this.agentrealname = agentrealname;
	}

	public String getConsigneemobilenumber() {
		return consigneemobilenumber;
	}

	public void setConsigneemobilenumber(String consigneemobilenumber) {
		this.consigneemobilenumber = consigneemobilenumber;
	}

	public String getTocity() {
		return tocity;
	}

	public void setTocity(String tocity) {
		this.tocity = tocity;
	}

	public String getUpdateman() {
		return updateman;
	}

	public void setUpdateman(String updateman) {
		this.updateman = updateman;
	}

	public String getCarrequire() {
		return carrequire;
	}

	public void setCarrequire(String carrequire) {
		this.carrequire = carrequire;
	}

	public String getOwnermobilenumber() {
		return ownermobilenumber;
	}

	public void setOwnermobilenumber(String ownermobilenumber) {
		this.ownermobilenumber = ownermobilenumber;
	}

	public String getOrdercode() {
		return ordercode;
	}

	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
	}

	public String getFromprovince() {
		return fromprovince;
	}

	public void setFromprovince(String fromprovince) {
		this.fromprovince = fromprovince;
	}

	public String getFromdetail() {
		return fromdetail;
	}

	public void setFromdetail(String fromdetail) {
		this.fromdetail = fromdetail;
	}

	public String getInputdate() {
		return inputdate;
	}

	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}

	public String getToprovince() {
		return toprovince;
	}

	public void setToprovince(String toprovince) {
		this.toprovince = toprovince;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public String getUsecartime() {
		return usecartime;
	}

	public void setUsecartime(String usecartime) {
		this.usecartime = usecartime;
	}

	public String getToregion() {
		return toregion;
	}

	public void setToregion(String toregion) {
		this.toregion = toregion;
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

	/**
	 * Returns the stored list itself rather than a copy, so adding or removing drivers through the
	 * result changes this record.
	 */
	public List<CargoDriverInfo> getDriverinfo() {
		return driverinfo;
	}

	/**
	 * Stores the caller's list reference directly, so later changes the caller makes to that list
	 * show up here too; passing null clears the drivers.
	 */
	public void setDriverinfo(List<CargoDriverInfo> driverinfo) {
		this.driverinfo = driverinfo;
	}
	/**
	 * Nested plain holder for one String key and one String value. Unlike the outer class it does
	 * not implement Serializable, so serializing an object graph that reaches one of these fails
	 * with NotSerializableException.
	 */
	public static class KeyValuePair{
		private String key;
		private String value;
		public String getKey() {
			return key;
		}
		public void setKey(String key) {
			this.key = key;
		}
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}
		
	}
}
