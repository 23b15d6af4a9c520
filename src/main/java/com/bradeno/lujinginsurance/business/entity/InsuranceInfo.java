package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * Policy form data, held entirely as text apart from the premium flag. serialVersionUID is
 * explicit, so fields can be added without breaking earlier serialized copies. Changing the UID
 * breaks them.
 */
public class InsuranceInfo implements Serializable {
    private static final long serialVersionUID = 2270414000083133681L;
	/** 是否显示保费，默认 false*/
	private boolean isShowPremium;
    /**appid*/
    private String appId;
    /**保险来源*/
    private String source;
    /**货物类型code*/
    private String goodstypecode;
    /**开单日期*/
    private String inputDate;
    private String xyh;
    /**险种编号*/
    private String productNo;
    /*** 货物体积*/
    private String goodsVolume;
    /**被保险人类型*/
    private String insureType;
    
    /**起运地*/
    private String departurePlace;
    
    /**目的地*/
    private String destinationPlace;
    
    /**车牌号*/
    private String carPlateNumber;
    
    /**拖车牌号*/
    private String trailerPlateNumber;
    
    /**
     * toAddr and fromAddr are fields separate from destinationPlace and departurePlace. Setting
     * one pair leaves the other unchanged.
     */
    private String toAddr;
    
    /**
     * Driver name and mobile number are free text, and no format check is applied to the number
     * here.
     */
    private String driverName;
    private String driverMobileNumber;
    

    public String getFromAddr() {
		return fromAddr;
	}

	public void setFromAddr(String fromAddr) {
		this.fromAddr = fromAddr;
	}

    private String fromAddr;

	/**费率*/
    private String rate;
    
    /**保费*/
    private String insureFee;
    
    /**保险单Id*/
    private String insuranceInfoId;

    /**
     * Holder block: name, type, certificate type and number, contact name and phone. The insure*
     * fields below mirror it for the insured party, and insureType is declared separately above.
     */
    private String holderName;
    private String holderType;
    private String holderCertType;
    private String holderCertNo;
    private String holderLinkName;
    private String holderTel;
    private String insureName;
    private String insureCertType;
    private String insureCertNo;
    private String insureLinkName;
    private String insureTel;
    private String freightNo;
    private String goodsClass;
    private String goodsName;
    /**
     * Value, weight and volume are strings with no unit or numeric check. Parse them at the point
     * of use and allow for null.
     */
    private String goodsValue;
    private String goodsWeight;
    private String packType;
    /**状态*/
    private String status;


    /**金额*/
    private String amount;
    
    /**应收保费*/
    private String receivableInsureFee;
    /**应收费率*/
    private String receivableRate;
    /*运输工具类型*/
    private String transportType;
    private String transNo;
    /**运单号*/
    private String waybillNumber;
    /**发车时间*/
    private String expectStartTime;
    /**免赔额*/
    private String deductibles;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * @return  source
     */
    public String getSource() {
        return source;
    }

    /**
     * @param source 要设置的 source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * @return  goodstypecode
     */
    public String getGoodstypecode() {
        return goodstypecode;
    }

    /**
     * @param goodstypecode 要设置的 goodstypecode
     */
    public void setGoodstypecode(String goodstypecode) {
        this.goodstypecode = goodstypecode;
    }

    /**
     * @return  inputDate
     */
    public String getInputDate() {
        // inputDate and expectStartTime are plain strings. This class fixes no date or time
        // format.
        return inputDate;
    }

    /**
     * @param inputDate 要设置的 inputDate
     */
    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    /**
     * @return  xyh
     */
    public String getXyh() {
        return xyh;
    }

    /**
     * @param xyh 要设置的 xyh
     */
    public void setXyh(String xyh) {
        this.xyh = xyh;
    }

    /**
     * @return  productNo
     */
    public String getProductNo() {
        return productNo;
    }

    /**
     * @param productNo 要设置的 productNo
     */
    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    /**
     * @return  goodsVolume
     */
    public String getGoodsVolume() {
        return goodsVolume;
    }

    /**
     * @param goodsVolume 要设置的 goodsVolume
     */
    public void setGoodsVolume(String goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    /**
     * @return  deductibles
     */
    public String getDeductibles() {
        return deductibles;
    }

    /**
     * @param deductibles 要设置的 deductibles
     */
    public void setDeductibles(String deductibles) {
        this.deductibles = deductibles;
    }

    /**
     * @return  waybillNumber
     */
    public String getWaybillNumber() {
        return waybillNumber;
    }

    /**
     * @param waybillNumber 要设置的 waybillNumber
     */
    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    /**
     * The field is named isShowPremium, but the accessors expose the bean property showPremium. It
     * is false until setShowPremium(true) is called.
     */
    public boolean isShowPremium() {
        return isShowPremium;
    }

    public void setShowPremium(boolean isShowPremium) {
        this.isShowPremium = isShowPremium;
    }
    /**
     * @return  destinationPlace
     */
    public String getDestinationPlace() {
        return destinationPlace;
    }

    /**
     * @param destinationPlace 要设置的 destinationPlace
     */
    public void setDestinationPlace(String destinationPlace) {
        this.destinationPlace = destinationPlace;
    }

    /**
     * @return  carPlateNumber
     */
    public String getCarPlateNumber() {
        return carPlateNumber;
    }

    /**
     * @param carPlateNumber 要设置的 carPlateNumber
     */
    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    /**
     * @return  trailerPlateNumber
     */
    public String getTrailerPlateNumber() {
        return trailerPlateNumber;
    }

    /**
     * @param trailerPlateNumber 要设置的 trailerPlateNumber
     */
    public void setTrailerPlateNumber(String trailerPlateNumber) {
        this.trailerPlateNumber = trailerPlateNumber;
    }

    /**
     * @return  rate
     */
    public String getRate() {
        // rate and receivableRate, like insureFee and receivableInsureFee, are set independently.
        // Nothing here derives one from the other or keeps each pair consistent.
        return rate;
    }

    /**
     * @param rate 要设置的 rate
     */
    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * @return  insureFee
     */
    public String getInsureFee() {
        return insureFee;
    }

    /**
     * @param insureFee 要设置的 insureFee
     */
    public void setInsureFee(String insureFee) {
        this.insureFee = insureFee;
    }

    /**
     * @return  insuranceInfoId
     */
    public String getInsuranceInfoId() {
        return insuranceInfoId;
    }

    /**
     * @param insuranceInfoId 要设置的 insuranceInfoId
     */
    public void setInsuranceInfoId(String insuranceInfoId) {
        this.insuranceInfoId = insuranceInfoId;
    }

    /**
     * @return  holderName
     */
    public String getHolderName() {
        return holderName;
    }

    /**
     * @param holderName 要设置的 holderName
     */
    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    /**
     * @return  holderType
     */
    public String getHolderType() {
        return holderType;
    }

    /**
     * @param holderType 要设置的 holderType
     */
    public void setHolderType(String holderType) {
        this.holderType = holderType;
    }

    /**
     * @return  holderCertType
     */
    public String getHolderCertType() {
        return holderCertType;
    }

    /**
     * @param holderCertType 要设置的 holderCertType
     */
    public void setHolderCertType(String holderCertType) {
        this.holderCertType = holderCertType;
    }

    /**
     * @return  holderCertNo
     */
    public String getHolderCertNo() {
        return holderCertNo;
    }

    /**
     * @param holderCertNo 要设置的 holderCertNo
     */
    public void setHolderCertNo(String holderCertNo) {
        this.holderCertNo = holderCertNo;
    }

    /**
     * @return  holderLinkName
     */
    public String getHolderLinkName() {
        return holderLinkName;
    }

    /**
     * @param holderLinkName 要设置的 holderLinkName
     */
    public void setHolderLinkName(String holderLinkName) {
        this.holderLinkName = holderLinkName;
    }

    /**
     * @return  holderTel
     */
    public String getHolderTel() {
        return holderTel;
    }

    /**
     * @param holderTel 要设置的 holderTel
     */
    public void setHolderTel(String holderTel) {
        this.holderTel = holderTel;
    }

    /**
     * @return  insureName
     */
    public String getInsureName() {
        return insureName;
    }

    /**
     * @param insureName 要设置的 insureName
     */
    public void setInsureName(String insureName) {
        this.insureName = insureName;
    }

    /**
     * @return  insureType
     */
    public String getInsureType() {
        return insureType;
    }

    /**
     * @param insureType 要设置的 insureType
     */
    public void setInsureType(String insureType) {
        this.insureType = insureType;
    }

    /**
     * @return  insureCertType
     */
    public String getInsureCertType() {
        return insureCertType;
    }

    /**
     * @param insureCertType 要设置的 insureCertType
     */
    public void setInsureCertType(String insureCertType) {
        this.insureCertType = insureCertType;
    }

    /**
     * @return  insureCertNo
     */
    public String getInsureCertNo() {
        return insureCertNo;
    }

    /**
     * @param insureCertNo 要设置的 insureCertNo
     */
    public void setInsureCertNo(String insureCertNo) {
        this.insureCertNo = insureCertNo;
    }

    /**
     * @return  insureLinkName
     */
    public String getInsureLinkName() {
        return insureLinkName;
    }

    /**
     * @param insureLinkName 要设置的 insureLinkName
     */
    public void setInsureLinkName(String insureLinkName) {
        this.insureLinkName = insureLinkName;
    }

    /**
     * @return  insureTel
     */
    public String getInsureTel() {
        return insureTel;
    }

    /**
     * @param insureTel 要设置的 insureTel
     */
    public void setInsureTel(String insureTel) {
        this.insureTel = insureTel;
    }

    /**
     * @return  freightNo
     */
    public String getFreightNo() {
        return freightNo;
    }

    /**
     * @param freightNo 要设置的 freightNo
     */
    public void setFreightNo(String freightNo) {
        this.freightNo = freightNo;
    }

    /**
     * @return  goodsClass
     */
    public String getGoodsClass() {
        return goodsClass;
    }

    /**
     * @param goodsClass 要设置的 goodsClass
     */
    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }

    /**
     * @return  goodsName
     */
    public String getGoodsName() {
        return goodsName;
    }

    /**
     * @param goodsName 要设置的 goodsName
     */
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * @return  goodsValue
     */
    public String getGoodsValue() {
        return goodsValue;
    }

    /**
     * @param goodsValue 要设置的 goodsValue
     */
    public void setGoodsValue(String goodsValue) {
        this.goodsValue = goodsValue;
    }

    /**
     * @return  goodsWeight
     */
    public String getGoodsWeight() {
        return goodsWeight;
    }

    /**
     * @param goodsWeight 要设置的 goodsWeight
     */
    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    /**
     * @return  packType
     */
    public String getPackType() {
        return packType;
    }

    /**
     * @param packType 要设置的 packType
     */
    public void setPackType(String packType) {
        this.packType = packType;
    }

    /**
     * @return  status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status 要设置的 status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return  amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * @param amount 要设置的 amount
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * @return  receivableInsureFee
     */
    public String getReceivableInsureFee() {
        // Amounts and fees are text. Any arithmetic on them needs parsing first, with handling for
        // null or empty values.
        return receivableInsureFee;
    }

    /**
     * @param receivableInsureFee 要设置的 receivableInsureFee
     */
    public void setReceivableInsureFee(String receivableInsureFee) {
        this.receivableInsureFee = receivableInsureFee;
    }

    /**
     * @return  receivableRate
     */
    public String getReceivableRate() {
        return receivableRate;
    }

    /**
     * @param receivableRate 要设置的 receivableRate
     */
    public void setReceivableRate(String receivableRate) {
        this.receivableRate = receivableRate;
    }

    /**
     * @return  transportType
     */
    public String getTransportType() {
        return transportType;
    }

    /**
     * @param transportType 要设置的 transportType
     */
    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    /**
     * @return  transNo
     */
    public String getTransNo() {
        return transNo;
    }

    /**
     * @param transNo 要设置的 transNo
     */
    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    /**
     * @return  expectStartTime
     */
    public String getExpectStartTime() {
        return expectStartTime;
    }

    /**
     * @param expectStartTime 要设置的 expectStartTime
     */
    public void setExpectStartTime(String expectStartTime) {
        this.expectStartTime = expectStartTime;
    }

    /**
     * @return  departurePlace
     */
    public String getDeparturePlace() {
        return departurePlace;
    }

    /**
     * @param departurePlace 要设置的 departurePlace
     */
    public void setDeparturePlace(String departurePlace) {
        this.departurePlace = departurePlace;
    }

    /**
     * @return  toAddr
     */
    public String getToAddr() {
        return toAddr;
    }

    /**
     * @param toAddr 要设置的 toAddr
     */
    public void setToAddr(String toAddr) {
        this.toAddr = toAddr;
    }

    /**
     * @return  driverName
     */
    public String getDriverName() {
        return driverName;
    }

    /**
     * @param driverName 要设置的 driverName
     */
    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * @return  driverMobileNumber
     */
    public String getDriverMobileNumber() {
        return driverMobileNumber;
    }

    /**
     * @param driverMobileNumber 要设置的 driverMobileNumber
     */
    public void setDriverMobileNumber(String driverMobileNumber) {
        this.driverMobileNumber = driverMobileNumber;
    }
}
