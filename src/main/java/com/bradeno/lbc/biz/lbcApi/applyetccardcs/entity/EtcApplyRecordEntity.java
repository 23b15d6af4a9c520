/*
 * Holds one ETC card application record with every field kept as a String, and adapts it to
 * ApplyListAdapter's item interface. The interface methods turn raw codes into display values.
 * Status codes become an ApplyItemStatus, and province names become card brand names. Card type
 * and customer type codes become labels, and inputDate becomes a formatted date string. Plain
 * getters and setters pass the stored values through unchanged, except getBusinessLicenceUrl,
 * which turns placeholder text into an empty string.
 */
package com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity;

import android.text.TextUtils;

import com.bradeno.lbc.app.etc.adapter.ApplyListAdapter;
import com.bradeno.lbc.common.base.BaseEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 申请记录返回实体
 */
public class EtcApplyRecordEntity extends BaseEntity implements ApplyListAdapter.IApplyHistoryItem {
    private String brand;
    private String carColor;
    /**
     * getCarType turns the codes "1" and "2" into labels and returns any other value unchanged.
     */
    private String customerType;
    private String identificationCardId;
    private String modelAttr;
    private String carModel;
    private String plateColor;
    private String identityReverseUrl;
    private String partyName;
    /**
     * Holds either epoch milliseconds as digits or text already in yyyy-MM-dd HH:mm:ss form;
     * getApplyDateString accepts both.
     */
    private String inputDate;
    private String status;
    private String provinceCode;
    private String identityUrl;
    private String certificateNo;
    private String provinceName;
    private String lbcApplyEtcCardId;
    private String updateDate;
    /**
     * Read through getBusinessLicenceUrl, which treats null, empty and literal "null" text as no
     * URL.
     */
    private String businessLicenceUrl;
    private String etcCardNo;
    private String isReApply;//0-重新申请客户
    private String isDelete;
    private String partyId;
    private String vehicleHeadUrl;//车辆图片
    private String carPlateNo;
    private String realName;
    private String mobileNumber;
    private String etcCardType;//etc卡类型   0-储值卡，1-记账卡
    private String drivingLicenseUrl;
    private String legalPersonId;   //法人证件号
    public String getIdentityReverseUrl() {
        return identityReverseUrl;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getIdentificationCardId() {
        return identificationCardId;
    }

    public void setIdentificationCardId(String identificationCardId) {
        this.identificationCardId = identificationCardId;
    }

    public String getModelAttr() {
        return modelAttr;
    }

    /**
     * Parses modelAttr as an int. Null, empty or non-numeric text such as "3a" throws, the
     * exception is printed, and 0 is returned, so a failure cannot be told apart from a real "0".
     */
    public int getModelAttrInt() {
        Integer modelAttrInt=0;
        try {
            modelAttrInt = Integer.parseInt(modelAttr);
        }catch (Exception e){
            e.printStackTrace();
        }
        return modelAttrInt;
    }

    public void setModelAttr(String modelAttr) {
        this.modelAttr = modelAttr;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setIdentityReverseUrl(String identityReverseUrl) {
        this.identityReverseUrl = identityReverseUrl;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    /**
     * 申请状态 0审核中 1审核成功 2审核失败，-1也表示审核失败
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getIdentityUrl() {
        return identityUrl;
    }

    public void setIdentityUrl(String identityUrl) {
        this.identityUrl = identityUrl;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getLbcApplyEtcCardId() {
        return lbcApplyEtcCardId;
    }

    public void setLbcApplyEtcCardId(String lbcApplyEtcCardId) {
        this.lbcApplyEtcCardId = lbcApplyEtcCardId;
    }

    public String getBusinessLicenceUrl(){
        // Null, empty, the text null, and the text null wrapped in double quotes all give ""; any
        // other value is returned unchanged.
        if (TextUtils.isEmpty(businessLicenceUrl)||TextUtils.equals(businessLicenceUrl,"null")||TextUtils.equals(businessLicenceUrl,"\"null\"")){
            return "";
        }else {
            return businessLicenceUrl;
        }
    }

    public void setBusinessLicenceUrl(String businessLicenceUrl) {
        this.businessLicenceUrl = businessLicenceUrl;
    }

    public String getEtcCardNo() {
        return etcCardNo;
    }

    public void setEtcCardNo(String etcCardNo) {
        this.etcCardNo = etcCardNo;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getIsReApply() {
        return isReApply;
    }

    public void setIsReApply(String isReApply) {
        this.isReApply = isReApply;
    }

    @Override
    public String getApplyRecordId() {
        // The adapter identifies each record by lbcApplyEtcCardId.
        return getLbcApplyEtcCardId();
    }

    @Override
    public ApplyListAdapter.ApplyItemStatus getApplyStatus() {
        // Starts as failed, so a null or unknown code such as "3" is shown as failed; only "0" and
        // "1" lead to a different status.
        ApplyListAdapter.ApplyItemStatus applyItemStatus = ApplyListAdapter.ApplyItemStatus.TYPE_FALED;
        if(TextUtils.equals(status,"0")){
            applyItemStatus = ApplyListAdapter.ApplyItemStatus.TYPE_PENDING;
        } else if(TextUtils.equals(status,"1")){
            applyItemStatus = ApplyListAdapter.ApplyItemStatus.TYPE_SUCCESSED;
        } else if(TextUtils.equals(status,"2")){
            applyItemStatus = ApplyListAdapter.ApplyItemStatus.TYPE_FALED;
        } else if(TextUtils.equals(status,"-1")){
            applyItemStatus = ApplyListAdapter.ApplyItemStatus.TYPE_FALED;
        }
        return applyItemStatus;
    }

    @Override
    public String getCardType1() {
        // Only the province names 山东 and 贵州 map to a card brand name; any other province, or null,
        // gives empty text.
        String cardTye1 = "";
        if(TextUtils.equals(provinceName,"山东")){
            cardTye1 = "鲁通卡";
        } else if(TextUtils.equals(provinceName,"贵州")){
            cardTye1 = "黔通卡";
        }
        return cardTye1;
    }

    @Override
    public String getCardType2() {
        // Uses the codes noted on etcCardType; null or any other code gives empty text rather than
        // null.
        return TextUtils.equals(etcCardType,"0")?"储值卡":(TextUtils.equals(etcCardType,"1")?"记账卡":"");
    }

    @Override
    public String getCarOwnerName() {
        // Null or empty realName becomes "", so the caller gets no null.
        return !TextUtils.isEmpty(realName)?realName:"";
    }

    @Override
    public String getCarPlateNO() {
        // Same rule as the owner name: a null or empty plate number becomes "".
        return !TextUtils.isEmpty(carPlateNo)?carPlateNo:"";
    }

    @Override
    public String getCarType() {
        // Unlike the other labels, an unknown customerType is returned as it is, so this returns
        // null when the field is unset.
        return TextUtils.equals(customerType,"1")?"个人车辆":(TextUtils.equals(customerType,"2")?"企业车辆":customerType);
    }

    @Override
    public String getApplyDateString() {
        // Current time is the fallback, used only when inputDate is neither numeric nor a parsable
        // date text.
        Date date = new Date();
        try{
            // inputDate is first read as epoch milliseconds; null or non-numeric text throws and
            // moves on to the text check in the catch block.
            Long dateLong = Long.parseLong(inputDate);
            date = new Date(dateLong);
        }catch(Exception e){
            // not a timestamp: keep the text if it is already a formatted date
            try {
                // A successful parse means the text is already in display form, so it is returned
                // untouched. The parse only needs a leading match, so text with extra characters
                // after a valid date is also returned as it is.
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(inputDate);
                return inputDate;
            } catch (ParseException e1) {
            }
        }
        // Formats the epoch value, or the current time when both readings failed, as yyyy-MM-dd
        // HH:mm:ss in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    @Override
    public boolean isReApply() {
        // True only for the code "0"; null or any other value means the record is not a
        // re-application.
        return TextUtils.equals(isReApply,"0");
    }

    @Override
    public EtcApplyRecordEntity getApplyRecord() {
        // Returns this same instance, so the adapter can reach the raw fields and setters through
        // the interface.
        return this;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getVehicleHeadUrl() {
        return vehicleHeadUrl;
    }

    public void setVehicleHeadUrl(String vehicleHeadUrl) {
        this.vehicleHeadUrl = vehicleHeadUrl;
    }

    public String getCarPlateNo() {
        return carPlateNo;
    }

    public void setCarPlateNo(String carPlateNo) {
        this.carPlateNo = carPlateNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEtcCardType() {
        return etcCardType;
    }

    public void setEtcCardType(String etcCardType) {
        this.etcCardType = etcCardType;
    }

    public String getDrivingLicenseUrl() {
        return drivingLicenseUrl;
    }

    public void setDrivingLicenseUrl(String drivingLicenseUrl) {
        this.drivingLicenseUrl = drivingLicenseUrl;
    }

    public String getLegalPersonId() {
        return legalPersonId;
    }

    public void setLegalPersonId(String legalPersonId) {
        this.legalPersonId = legalPersonId;
    }
}
