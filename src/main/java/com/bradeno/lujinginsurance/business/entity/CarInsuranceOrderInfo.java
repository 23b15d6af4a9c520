/*
 * Full detail of one car-insurance order: premium, owner ID number, photo check results, payment,
 * mailing, policy, vehicle and the chosen products. The getters for the nested objects and the
 * list never return null. When the field is unset they build a fresh empty object or ArrayList,
 * which is not stored, so changes made to it are lost unless it is passed to the setter. Text
 * getters are mixed: some turn null or empty into "", others return the raw field.
 */
package com.bradeno.lujinginsurance.business.entity;

import android.text.TextUtils;

import com.bradeno.baselib.utils.BeanJsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarInsuranceOrderInfo implements Serializable {
    private String amount; // 保费
    private String carinsuranceorderid; // 订单ID
    private String carowneridentcode; // 车主身份证号
    private String carownerphotocheckstatus; // 车主面部照片校验状态
    private String carownerphotoreason; // 车主面部照片原因
    private String carownerphotourl; // 车主面部照片路径
    private String datasource; // 数据来源
    private String drivinglicensephotocheckstatus; // 车辆照片校验状态
    private String drivinglicensephotoreason; // 车辆照片校验失败原因
    private String drivinglicensephotourl; // 车辆行驶证照片路径
    private String invatationcode; // 用户邀请编号
    private String orderstatus; // 订单状态
    private String orderstatusnote; // 订单状态描述
    private String partyid;
    private String paytype; // 支付类型
    private String platenumber; // 车牌号
    private CarInsuranceOrderInfoPostinfo postinfo; // 保单邮寄信息
    private CarInsuranceOrderInfoPolicyinfo policyinfo; // 保单信息
    private CarInsuranceCarinfo carinfo; // 车辆人员信息
    /**
     * Tells BeanJsonUtils to build each entry of the selectedinsurances array as a
     * CarInsuranceOrderInfoSelectedinsurances.
     */
    @BeanJsonUtils.ListItem(itemClass = CarInsuranceOrderInfoSelectedinsurances.class)
    private List<CarInsuranceOrderInfoSelectedinsurances> selectedinsurances; // 投保详情
    private String statusdescription; // 订单状态描述
    private String userupdatedate; // 最后更新时间
    private String remark; // 订单备注

    /**
     * This and the other TextUtils-based getters return "" for both null and empty, so the result
     * is safe to concatenate or show.
     */
    public String getUserupdatedate() {
        return TextUtils.isEmpty(userupdatedate) ? "" : userupdatedate;
    }

    public void setUserupdatedate(String userupdatedate) {
        this.userupdatedate = userupdatedate;
    }

    public String getAmount() {
        return TextUtils.isEmpty(amount) ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCarinsuranceorderid() {
        return TextUtils.isEmpty(carinsuranceorderid) ? "" : carinsuranceorderid;
    }

    public void setCarinsuranceorderid(String carinsuranceorderid) {
        this.carinsuranceorderid = carinsuranceorderid;
    }

    public String getCarowneridentcode() {
        return TextUtils.isEmpty(carowneridentcode) ? "" : carowneridentcode;
    }

    public void setCarowneridentcode(String carowneridentcode) {
        this.carowneridentcode = carowneridentcode;
    }

    /**
     * The photo check fields are returned raw and are null when the server omits them, so check
     * for null before comparing or showing them.
     */
    public String getCarownerphotocheckstatus() {
        return carownerphotocheckstatus;
    }

    public void setCarownerphotocheckstatus(String carownerphotocheckstatus) {
        this.carownerphotocheckstatus = carownerphotocheckstatus;
    }

    public String getCarownerphotoreason() {
        return carownerphotoreason;
    }

    public void setCarownerphotoreason(String carownerphotoreason) {
        this.carownerphotoreason = carownerphotoreason;
    }

    public String getCarownerphotourl() {
        return carownerphotourl;
    }

    public void setCarownerphotourl(String carownerphotourl) {
        this.carownerphotourl = carownerphotourl;
    }

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public String getDrivinglicensephotocheckstatus() {
        return drivinglicensephotocheckstatus;
    }

    public void setDrivinglicensephotocheckstatus(String drivinglicensephotocheckstatus) {
        this.drivinglicensephotocheckstatus = drivinglicensephotocheckstatus;
    }

    public String getDrivinglicensephotoreason() {
        return drivinglicensephotoreason;
    }

    public void setDrivinglicensephotoreason(String drivinglicensephotoreason) {
        this.drivinglicensephotoreason = drivinglicensephotoreason;
    }

    public String getDrivinglicensephotourl() {
        return drivinglicensephotourl;
    }

    public void setDrivinglicensephotourl(String drivinglicensephotourl) {
        this.drivinglicensephotourl = drivinglicensephotourl;
    }

    public String getInvatationcode() {
        return invatationcode;
    }

    public void setInvatationcode(String invatationcode) {
        this.invatationcode = invatationcode;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    /**
     * Both orderstatusnote and statusdescription fall back to "". A caller cannot tell which one
     * the server filled by testing for null.
     */
    public String getOrderstatusnote() {
        return TextUtils.isEmpty(orderstatusnote) ? "" : orderstatusnote;
    }

    public void setOrderstatusnote(String orderstatusnote) {
        this.orderstatusnote = orderstatusnote;
    }

    public String getStatusdescription() {
        return TextUtils.isEmpty(statusdescription) ? "" : statusdescription;
    }

    public void setStatusdescription(String statusdescription) {
        this.statusdescription = statusdescription;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    /**
     * Raw value with no "" fallback, unlike the plate getter in CarInsuranceListInfo.
     */
    public String getPlatenumber() {
        return platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    public String getRemark() {
        return TextUtils.isEmpty(remark) ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Builds a new object on each call while postinfo is unset, so two calls return different
     * objects, and getPostinfo().setX(...) does not change this order. Example: with no postinfo,
     * getPostinfo().getAddressee() returns "", because the new object's field is null.
     */
    public CarInsuranceOrderInfoPostinfo getPostinfo() {
        return postinfo == null ? new CarInsuranceOrderInfoPostinfo() : postinfo;
    }

    public void setPostinfo(CarInsuranceOrderInfoPostinfo postinfo) {
        this.postinfo = postinfo;
    }

    /**
     * The empty fallback gives "" from getPolicynumber but null from the other policy getters,
     * such as getInsurancecompany.
     */
    public CarInsuranceOrderInfoPolicyinfo getPolicyinfo() {
        return policyinfo == null ? new CarInsuranceOrderInfoPolicyinfo() : policyinfo;
    }

    public void setPolicyinfo(CarInsuranceOrderInfoPolicyinfo policyinfo) {
        this.policyinfo = policyinfo;
    }

    /**
     * On the fallback object most getters give "", but getCarinsuranceorderid and
     * getInsurancecarid give null.
     */
    public CarInsuranceCarinfo getCarinfo() {
        return carinfo == null ? new CarInsuranceCarinfo() : carinfo;
    }

    public void setCarinfo(CarInsuranceCarinfo carinfo) {
        this.carinfo = carinfo;
    }

    /**
     * An empty ArrayList lets callers loop or read size() without a null check. Items added to
     * that fallback list are not kept.
     */
    public List<CarInsuranceOrderInfoSelectedinsurances> getSelectedinsurances() {
        return selectedinsurances == null ? new ArrayList<CarInsuranceOrderInfoSelectedinsurances>() : selectedinsurances;
    }

    public void setSelectedinsurances(List<CarInsuranceOrderInfoSelectedinsurances> selectedinsurances) {
        this.selectedinsurances = selectedinsurances;
    }
}
