/*
 * Holds one ETC card record linked to an order: card name, number and type, plate number, the
 * card-issuing land code and name, a remark, audit fields and a delete flag. It extends BaseEntity
 * and implements Serializable, and every method is a plain getter or setter with no checks. Input
 * and update times each appear twice, once as a DateEntity and once as a string, and the two forms
 * are independent fields.
 */
package com.bradeno.lbc.biz.lbcApi.order.entity;

import com.bradeno.lbc.common.base.BaseEntity;
import com.bradeno.lbc.http.entity.DateEntity;

import java.io.Serializable;

/**
 * 功能描述：ETC相关实体
 *
 */

public class OrderEtcEntity extends BaseEntity implements Serializable{

    private String etcCardName;
    private String etcCardNo;
    private String etcCardType;
    /**
     * This is the structured input time; inputDateStr is a separate field, so setting one leaves
     * the other unchanged, and a caller that needs both forms must set both.
     */
    private DateEntity inputDate;
    private String inputDateStr;
    private String inputMan;
    /**
     * The delete flag is held as text, so an unset value is null rather than false.
     */
    private String isDelete;
    private String lbcOrderEtcId;
    private String lbcOrderNo;
    private String plateNum;
    private String remark;
    /**
     * Land code and land name are stored separately; nothing here derives the name from the code.
     */
    private String sendCardLandCode;
    private String sendCardLandName;
    /**
     * Update time follows the same two-form pattern as input time, with updateDateStr as its
     * independent text form.
     */
    private DateEntity updateDate;
    private String updateDateStr;
    private String updateMan;


    public String getSendCardLandName() {
        return sendCardLandName;
    }

    public void setSendCardLandName(String sendCardLandName) {
        this.sendCardLandName = sendCardLandName;
    }

    public String getEtcCardName() {
        return etcCardName;
    }

    public void setEtcCardName(String etcCardName) {
        this.etcCardName = etcCardName;
    }

    public String getEtcCardNo() {
        return etcCardNo;
    }

    public void setEtcCardNo(String etcCardNo) {
        this.etcCardNo = etcCardNo;
    }

    public String getEtcCardType() {
        return etcCardType;
    }

    public void setEtcCardType(String etcCardType) {
        this.etcCardType = etcCardType;
    }

    public DateEntity getInputDate() {
        return inputDate;
    }

    public void setInputDate(DateEntity inputDate) {
        this.inputDate = inputDate;
    }

    public String getInputDateStr() {
        return inputDateStr;
    }

    public void setInputDateStr(String inputDateStr) {
        this.inputDateStr = inputDateStr;
    }

    public String getInputMan() {
        return inputMan;
    }

    public void setInputMan(String inputMan) {
        this.inputMan = inputMan;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getLbcOrderEtcId() {
        return lbcOrderEtcId;
    }

    public void setLbcOrderEtcId(String lbcOrderEtcId) {
        this.lbcOrderEtcId = lbcOrderEtcId;
    }

    public String getLbcOrderNo() {
        return lbcOrderNo;
    }

    public void setLbcOrderNo(String lbcOrderNo) {
        this.lbcOrderNo = lbcOrderNo;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSendCardLandCode() {
        return sendCardLandCode;
    }

    public void setSendCardLandCode(String sendCardLandCode) {
        this.sendCardLandCode = sendCardLandCode;
    }

    public DateEntity getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(DateEntity updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateDateStr() {
        return updateDateStr;
    }

    public void setUpdateDateStr(String updateDateStr) {
        this.updateDateStr = updateDateStr;
    }

    public String getUpdateMan() {
        return updateMan;
    }

    public void setUpdateMan(String updateMan) {
        this.updateMan = updateMan;
    }
}
