/*
 * Vehicle and owner details of a car-insurance order, all held as strings. Most getters turn null
 * or empty into "", so their results can go straight into text views or strings without null
 * checks. The order id and insurancecarid getters return the raw field and can return null.
 */
package com.bradeno.lujinginsurance.business.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class CarInsuranceCarinfo implements Serializable {
    private String carinsuranceorderid; // 订单Id
    private String carcertificatedate; // 车辆登记日期
    private String cardragmass; // 准牵引质量
    private String carenginenumber; // 车辆发动机号
    private String carholdpassenger; // 核载人数
    private String caridentcode; // 车辆识别码
    private String carmodel; // 车型
    private String carowner; // 车主
    private String carplatenumber; // 车牌号

    private String carverificationloadquality; // 校验质量
    private String insurancecarid; // 车辆信息ID
    private String caruseproperty; // 车辆使用性质

    /**
     * TextUtils.isEmpty treats null and "" alike, so this never returns null. A string of only
     * spaces is not empty and is returned as it is.
     */
    public String getCarcertificatedate() {
        return TextUtils.isEmpty(carcertificatedate) ? "" : carcertificatedate;
    }

    public void setCarcertificatedate(String carcertificatedate) {
        this.carcertificatedate = carcertificatedate;
    }

    public String getCardragmass() {
        return TextUtils.isEmpty(cardragmass) ? "" : cardragmass;
    }

    public void setCardragmass(String cardragmass) {
        this.cardragmass = cardragmass;
    }

    public String getCarenginenumber() {
        return TextUtils.isEmpty(carenginenumber) ? "" : carenginenumber;
    }

    public void setCarenginenumber(String carenginenumber) {
        this.carenginenumber = carenginenumber;
    }

    public String getCarholdpassenger() {
        return TextUtils.isEmpty(carholdpassenger) ? "" : carholdpassenger;
    }

    public void setCarholdpassenger(String carholdpassenger) {
        this.carholdpassenger = carholdpassenger;
    }

    public String getCaridentcode() {
        return TextUtils.isEmpty(caridentcode) ? "" : caridentcode;
    }

    public void setCaridentcode(String caridentcode) {
        this.caridentcode = caridentcode;
    }

    /**
     * Unlike most getters here, this returns null when the id was never set, so callers must check
     * before using it.
     */
    public String getCarinsuranceorderid() {
        return carinsuranceorderid;
    }

    public void setCarinsuranceorderid(String carinsuranceorderid) {
        this.carinsuranceorderid = carinsuranceorderid;
    }

    public String getCarmodel() {
        return TextUtils.isEmpty(carmodel) ? "" : carmodel;
    }

    public void setCarmodel(String carmodel) {
        this.carmodel = carmodel;
    }

    public String getCarowner() {
        return TextUtils.isEmpty(carowner) ? "" : carowner;
    }

    public void setCarowner(String carowner) {
        this.carowner = carowner;
    }

    public String getCarplatenumber() {
        return TextUtils.isEmpty(carplatenumber) ? "" : carplatenumber;
    }

    public void setCarplatenumber(String carplatenumber) {
        this.carplatenumber = carplatenumber;
    }

    /**
     * Mass and count values in this class are strings. An absent value reads as "", so code that
     * parses one as a number must handle the empty string.
     */
    public String getCarverificationloadquality() {
        return TextUtils.isEmpty(carverificationloadquality) ? "" : carverificationloadquality;
    }

    public void setCarverificationloadquality(String carverificationloadquality) {
        this.carverificationloadquality = carverificationloadquality;
    }

    /**
     * Raw field with no "" fallback. It is null on a fresh instance, such as the one
     * CarInsuranceOrderInfo.getCarinfo builds when no car info is set.
     */
    public String getInsurancecarid() {
        return insurancecarid;
    }

    public void setInsurancecarid(String insurancecarid) {
        this.insurancecarid = insurancecarid;
    }

    /**
     * Returns "" when unset, so an empty string here cannot be told apart from a field the server
     * never sent.
     */
    public String getCaruseproperty() {
        return TextUtils.isEmpty(caruseproperty) ? "" : caruseproperty;
    }

    public void setCaruseproperty(String caruseproperty) {
        this.caruseproperty = caruseproperty;
    }
}
