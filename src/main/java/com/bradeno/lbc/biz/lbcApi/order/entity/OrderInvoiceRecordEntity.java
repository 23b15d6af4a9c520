/*
 * Holds the invoice details attached to an order: header, amount, content, taxpayer number,
 * recipient name, phone and address, and invoice type. Every field is a String that starts null,
 * and each accessor reads or writes one field with no validation. It extends BaseEntity and
 * implements Serializable.
 */
package com.bradeno.lbc.biz.lbcApi.order.entity;

import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;

public class OrderInvoiceRecordEntity extends BaseEntity implements Serializable{
    private String invoiceHead;//发票抬头
    /**
     * The amount is text, so a value such as "12.50" is stored as written and must be parsed
     * before any sum or comparison.
     */
    private String orderMoney;//发票金额
    private String invoiceContent;//发票内容
    private String taxpayerNo;//抬头对应的纳税人识别码
    private String consigneeName;//收件人姓名
    private String consigneeMobileNo;//收件人手机号
    private String consigneeAddress;//收件人地址
    /**
     * The type is a String, not an enum, so any set of allowed values is kept outside this class.
     */
    private String invoiceType;//发票类型

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getConsigneeMobileNo() {
        return consigneeMobileNo;
    }

    public void setConsigneeMobileNo(String consigneeMobileNo) {
        this.consigneeMobileNo = consigneeMobileNo;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getTaxpayerNo() {
        return taxpayerNo;
    }

    public void setTaxpayerNo(String taxpayerNo) {
        this.taxpayerNo = taxpayerNo;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getInvoiceHead() {
        return invoiceHead;
    }

    public void setInvoiceHead(String invoiceHead) {
        this.invoiceHead = invoiceHead;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }
}
