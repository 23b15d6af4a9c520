/*
 * Collects every value needed to submit a goods-insurance order. These cover product and company,
 * trade reference, pickup date and start time, and origin and destination as display text, area
 * codes and separate province, city and region parts. They also cover goods, value, rate and
 * premium, vehicle and trailer plates, and the holder and insured party with their certificates
 * and postal address. All fields are Strings with pass-through accessors, so nothing is validated,
 * trimmed, defaulted, converted or derived from another field; callers must fill each related
 * group themselves. Because every field is a String, the whole object goes through default Java
 * serialization.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * 货运险提交订单，实体信息
 *
 */
public class GoodsInsurancePara implements Serializable {
	
	/**
	 * 保险公司名称
	 */
	private String insuranceCompany;
	
	/**
	 * 产品ID
	 */
	private String productId;
	
	/**
	 * 货品种类
	 */
	private String strGoodsType;
	
	/**
	 * Real name is stored apart from holderName and insurantName, and nothing here copies it into
	 * either.
	 */
	private String realName;
	/**
	 * 订单标志编号
	 */
	private String tradeNumber;
	
	/**
	 * Trade id sits beside tradeNumber. GoodsInsuranceTradeinfo carries the same pair as tradeid
	 * and tradenumber, but no code here copies between them.
	 */
	private String tradeId;
	/**
	 * 提货日期
	 */
	private String takeDate;
	
	/**
	 * 起运地
	 */
	private String strStartAddress;
	
	/**
	 * 起运地地址编码
	 */
	private String fromAddressCode;
	
	
	/**
	 * 目的地
	 */
	private String strToAddress;
	
	/**
	 * 目的地地址编码
	 */
	private String toAddressCode;
	
	/**
	 * 货品名称
	 */
	private String goodsName;
	
	/**
	 * 货品包装方式
	 */
	private String strPackType;
	
	/**
	 * 货品总价值
	 */
	private String goodsValue;
	
	
	/**
	 * 保险起期
	 */
	private String strStartTime;
	
	/**
	 * 保费费率
	 */
	private String insuranceRate;
	
	/**
	 * 保费
	 */
	private String premium;
	
	/**
	 * 产品邀请码
	 */
	private String invatationCode;
	
	
	/**
	 * 保险类型
	 */
	private String insuranceType;

	/**
	 * Email is stored as given, and no address format is checked.
	 */
	private String email;

	/**
	 * 基本详细
	 */
	private String lootInsurance;
	
	/**
	 * 货车车牌
	 */
	private String carPlate;
	
	/**
	 * 货车牌照地址编码
	 */
	private String carPlateNum;
	
	/**
	 * 挂车
	 */
	private String trailer;
	
	/**
	 * 挂车车牌
	 */
	private String trailerPlate;
	
	/**
	 * 挂车车牌地址编码
	 */
	private String trailerPlateNum;
	
	/**
	 * 投保人类型
	 */
	private String holderType;
	
	/**
	 * 投保人名称
	 */
	private String holderName;
	
	/**
	 * 投保人证件类型
	 */
	private String holderCertificateType;
	
	/**
	 * Text form paired with holderCertificateType, following the same pattern as
	 * strInsurantCertificateType. The two are set separately, so they disagree if only one is
	 * updated.
	 */
	private String strHolderCertificateType;
	
	/**
	 * 投保人证件编号
	 */
	private String holderCertificateNum;
	
	/**
	 * 被保险人类型
	 */
	private String insurantType;
	
	/**
	 * 被保险人名称
	 */
	private String insurantName;
	
	/**
	 * 被保险人证件类型
	 */
	private String insurantCertificateType;
	
	/**
	 * 被保险人证件类型中文描述
	 */
	private String strInsurantCertificateType;
	
	/**
	 * 被保险人证件编号
	 */
	private String insurantCertificateNum;
	
	/**
	 * Insurant address is kept apart from insurantAddcode and insurantDetailAddress, and no code
	 * here assembles one from the others.
	 */
	private String insurantAddress;
	
	/**
	 * 被保险人收件地址 = 省编码+市编码+区编码
	 */
	private String insurantAddcode;
	
	/**
	 * 被保险人详细地址
	 */
	private String insurantDetailAddress;
	
	/**
	 * 邮政编码
	 */
	private String insurantZipCode;

	/**
	 * The origin is also kept as separate province, city and region parts beside strStartAddress
	 * and fromAddressCode. These parts are neither derived from nor checked against those fields,
	 * so a caller that changes the route must update all of them.
	 */
	private String fromProvince;
	
	private String fromCity;
	
	private String fromRegion;

	/**
	 * The destination parts mirror the origin parts and relate to strToAddress and toAddressCode
	 * in the same way.
	 */
	private String toProvince;
	
	private String toCity;
	
	private String toRegion;

	public String getInsuranceCompany() {
		return insuranceCompany;
	}

	public void setInsuranceCompany(String insuranceCompany) {
		this.insuranceCompany = insuranceCompany;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getStrGoodsType() {
		return strGoodsType;
	}

	public void setStrGoodsType(String strGoodsType) {
		this.strGoodsType = strGoodsType;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getTradeNumber() {
		return tradeNumber;
	}

	public void setTradeNumber(String tradeNumber) {
		this.tradeNumber = tradeNumber;
	}

	public String getTradeId() {
		return tradeId;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public String getTakeDate() {
		return takeDate;
	}

	/**
	 * Take date and strStartTime are independent strings with no format or ordering check, so a
	 * start time earlier than the pickup date is accepted.
	 */
	public void setTakeDate(String takeDate) {
		this.takeDate = takeDate;
	}

	public String getStrStartAddress() {
		return strStartAddress;
	}

	public void setStrStartAddress(String strStartAddress) {
		this.strStartAddress = strStartAddress;
	}

	public String getFromAddressCode() {
		return fromAddressCode;
	}

	public void setFromAddressCode(String fromAddressCode) {
		this.fromAddressCode = fromAddressCode;
	}

	public String getStrToAddress() {
		return strToAddress;
	}

	public void setStrToAddress(String strToAddress) {
		this.strToAddress = strToAddress;
	}

	public String getToAddressCode() {
		return toAddressCode;
	}

	public void setToAddressCode(String toAddressCode) {
		this.toAddressCode = toAddressCode;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getStrPackType() {
		return strPackType;
	}

	public void setStrPackType(String strPackType) {
		this.strPackType = strPackType;
	}

	/**
	 * Returns the goods value as text; a caller computing a premium must parse it and handle an
	 * empty or non-numeric value itself.
	 */
	public String getGoodsValue() {
		return goodsValue;
	}

	public void setGoodsValue(String goodsValue) {
		this.goodsValue = goodsValue;
	}

	public String getStrStartTime() {
		return strStartTime;
	}

	public void setStrStartTime(String strStartTime) {
		this.strStartTime = strStartTime;
	}

	/**
	 * Rate, goods value and premium are three separate strings, and the premium is not recomputed
	 * here. Setting one without the others leaves them out of step.
	 */
	public String getInsuranceRate() {
		return insuranceRate;
	}

	public void setInsuranceRate(String insuranceRate) {
		this.insuranceRate = insuranceRate;
	}

	/**
	 * Returns the premium exactly as set; nothing here rounds it or formats currency.
	 */
	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getInvatationCode() {
		return invatationCode;
	}

	public void setInvatationCode(String invatationCode) {
		this.invatationCode = invatationCode;
	}

	/**
	 * Holds the basic-or-detailed choice as text. GoodsInsuranceOrderDetail documents its
	 * lootinsurance as 1 for detailed and 2 for basic, but this class enforces no values.
	 */
	public String getLootInsurance() {
		return lootInsurance;
	}

	public void setLootInsurance(String lootInsurance) {
		this.lootInsurance = lootInsurance;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getInsuranceType() {
		return insuranceType;
	}

	public void setInsuranceType(String insuranceType) {
		this.insuranceType = insuranceType;
	}

	public String getCarPlate() {
		return carPlate;
	}

	public void setCarPlate(String carPlate) {
		this.carPlate = carPlate;
	}

	/**
	 * Returns the code paired with carPlate; the two are set independently.
	 */
	public String getCarPlateNum() {
		return carPlateNum;
	}

	public void setCarPlateNum(String carPlateNum) {
		this.carPlateNum = carPlateNum;
	}

	/**
	 * Trailer is a String separate from trailerPlate and trailerPlateNum, and nothing here clears
	 * the plate fields when trailer changes.
	 */
	public String getTrailer() {
		return trailer;
	}

	public void setTrailer(String trailer) {
		this.trailer = trailer;
	}

	public String getTrailerPlate() {
		return trailerPlate;
	}

	public void setTrailerPlate(String trailerPlate) {
		this.trailerPlate = trailerPlate;
	}

	public String getTrailerPlateNum() {
		return trailerPlateNum;
	}

	public void setTrailerPlateNum(String trailerPlateNum) {
		this.trailerPlateNum = trailerPlateNum;
	}

	public String getHolderType() {
		return holderType;
	}

	public void setHolderType(String holderType) {
		this.holderType = holderType;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public String getHolderCertificateType() {
		return holderCertificateType;
	}

	public void setHolderCertificateType(String holderCertificateType) {
		this.holderCertificateType = holderCertificateType;
	}

	public String getStrHolderCertificateType() {
		return strHolderCertificateType;
	}

	public void setStrHolderCertificateType(String strHolderCertificateType) {
		this.strHolderCertificateType = strHolderCertificateType;
	}

	public String getHolderCertificateNum() {
		return holderCertificateNum;
	}

	public void setHolderCertificateNum(String holderCertificateNum) {
		this.holderCertificateNum = holderCertificateNum;
	}

	public String getInsurantType() {
		return insurantType;
	}

	public void setInsurantType(String insurantType) {
		this.insurantType = insurantType;
	}

	public String getInsurantName() {
		return insurantName;
	}

	public void setInsurantName(String insurantName) {
		this.insurantName = insurantName;
	}

	/**
	 * Returns the code form of the certificate type; strInsurantCertificateType holds its text
	 * description and is set separately.
	 */
	public String getInsurantCertificateType() {
		return insurantCertificateType;
	}

	public void setInsurantCertificateType(String insurantCertificateType) {
		this.insurantCertificateType = insurantCertificateType;
	}

	public String getStrInsurantCertificateType() {
		return strInsurantCertificateType;
	}

	public void setStrInsurantCertificateType(String strInsurantCertificateType) {
		this.strInsurantCertificateType = strInsurantCertificateType;
	}

	public String getInsurantCertificateNum() {
		return insurantCertificateNum;
	}

	public void setInsurantCertificateNum(String insurantCertificateNum) {
		this.insurantCertificateNum = insurantCertificateNum;
	}

	public String getInsurantAddress() {
		return insurantAddress;
	}

	public void setInsurantAddress(String insurantAddress) {
		this.insurantAddress = insurantAddress;
	}

	/**
	 * The combined code is stored as one string; this class neither splits it nor checks it
	 * against the insurant's other address fields.
	 */
	public String getInsurantAddcode() {
		return insurantAddcode;
	}

	public void setInsurantAddcode(String insurantAddcode) {
		this.insurantAddcode = insurantAddcode;
	}

	public String getInsurantDetailAddress() {
		return insurantDetailAddress;
	}

	public void setInsurantDetailAddress(String insurantDetailAddress) {
		this.insurantDetailAddress = insurantDetailAddress;
	}

	public String getInsurantZipCode() {
		return insurantZipCode;
	}

	public void setInsurantZipCode(String insurantZipCode) {
		this.insurantZipCode = insurantZipCode;
	}

	public String getFromProvince() {
		return fromProvince;
	}

	public void setFromProvince(String fromProvince) {
		this.fromProvince = fromProvince;
	}

	public String getFromCity() {
		return fromCity;
	}

	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}

	public String getFromRegion() {
		return fromRegion;
	}

	public void setFromRegion(String fromRegion) {
		this.fromRegion = fromRegion;
	}

	public String getToProvince() {
		return toProvince;
	}

	public void setToProvince(String toProvince) {
		this.toProvince = toProvince;
	}

	public String getToCity() {
		return toCity;
	}

	public void setToCity(String toCity) {
		this.toCity = toCity;
	}

	public String getToRegion() {
		return toRegion;
	}

	public void setToRegion(String toRegion) {
		this.toRegion = toRegion;
	}
}
