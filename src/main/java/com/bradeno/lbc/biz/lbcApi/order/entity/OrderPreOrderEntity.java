/*
 * Holds one prepaid sub-order record: the parent order number, the sub-order number and money, the
 * payment order number and pay date, a type, a remark, a delete flag and input and update times.
 * Each field has one plain getter and setter with no checks; BaseEntity is the superclass and
 * Serializable is implemented. Input and update times are DateEntity objects while payDate is a
 * plain string, so the three times are read in different ways.
 */
package com.bradeno.lbc.biz.lbcApi.order.entity;

import com.bradeno.lbc.common.base.BaseEntity;
import com.bradeno.lbc.http.entity.DateEntity;

import java.io.Serializable;

/**
 * 功能描述：预付子订单实体
 *
 */

public class OrderPreOrderEntity extends BaseEntity implements Serializable{
    private DateEntity inputDate;
    private String isDelete;
    private String lbcPrePayOrderId;
    /**
     * orderNo and subOrderNo are separate fields; nothing here checks that a sub-order number
     * belongs to the order number stored beside it.
     */
    private String orderNo;
    private String payDate;
    private String payOrderNo;
    private String remark;
    /**
     * Sub-order money is text and must be parsed before any arithmetic.
     */
    private String subOrderMoney;
    private String subOrderNo;
    private String type;
    private DateEntity updateDate;

    public DateEntity getInputDate() {
        return inputDate;
    }

    public void setInputDate(DateEntity inputDate) {
        this.inputDate = inputDate;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getLbcPrePayOrderId() {
        return lbcPrePayOrderId;
    }

    public void setLbcPrePayOrderId(String lbcPrePayOrderId) {
        this.lbcPrePayOrderId = lbcPrePayOrderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSubOrderMoney() {
        return subOrderMoney;
    }

    public void setSubOrderMoney(String subOrderMoney) {
        this.subOrderMoney = subOrderMoney;
    }

    public String getSubOrderNo() {
        return subOrderNo;
    }

    public void setSubOrderNo(String subOrderNo) {
        this.subOrderNo = subOrderNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DateEntity getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(DateEntity updateDate) {
        this.updateDate = updateDate;
    }
}
