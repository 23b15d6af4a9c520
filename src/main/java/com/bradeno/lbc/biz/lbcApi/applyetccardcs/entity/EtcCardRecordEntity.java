/*
 * Plain data holder for one ETC card record in a card list: string fields plus a nested
 * LbcOrderEntity. Each field is exposed through a getter and a setter with no conversion or
 * defaulting. The class is Serializable, so Java serialization of an instance also writes the
 * nested order, which must itself be Serializable unless it is null, or serialization fails.
 */
package com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity;

import com.bradeno.lbc.common.base.BaseEntity;
import com.bradeno.lbc.http.entity.LbcOrderEntity;

import java.io.Serializable;

/**
 * 卡列表实体
 */
public class EtcCardRecordEntity extends BaseEntity implements Serializable {

    private String isCheck;//是否校验
    private String etcCardNo;
    private String partyName;
    private String isDelete;
    private String inputDate;
    private String partyId;
    private String provinceCode;
    /**
     * Stored by reference: setOrder keeps the given instance and getOrder returns it, so changes
     * made through either affect this record. It stays null until it is set.
     */
    private LbcOrderEntity order;
    /**
     * 车牌号
     */
    private String carPlateNo;
    private String realName;
    private String provinceName;
    private String lbcEtcCardRecordId;
    private String etcCardType;//卡类别
    private String isShow;
    private String isOwnCard;//是否属于本系统制卡
    /**
     * Getters return stored values as they are, null included; no field is validated or mapped to
     * a label here.
     */
    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getEtcCardNo() {
        return etcCardNo;
    }

    public void setEtcCardNo(String etcCardNo) {
        this.etcCardNo = etcCardNo;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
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

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getLbcEtcCardRecordId() {
        return lbcEtcCardRecordId;
    }

    public void setLbcEtcCardRecordId(String lbcEtcCardRecordId) {
        this.lbcEtcCardRecordId = lbcEtcCardRecordId;
    }

    public String getEtcCardType() {
        return etcCardType;
    }

    public void setEtcCardType(String etcCardType) {
        this.etcCardType = etcCardType;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getIsOwnCard() {
        return isOwnCard;
    }

    public void setIsOwnCard(String isOwnCard) {
        this.isOwnCard = isOwnCard;
    }

    /**
     * Returns null when no order was set, so check it before reading order fields.
     */
    public LbcOrderEntity getOrder() {
        return order;
    }

    public void setOrder(LbcOrderEntity order) {
        this.order = order;
    }
}
