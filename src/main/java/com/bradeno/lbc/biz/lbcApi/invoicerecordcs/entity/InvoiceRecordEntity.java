/*
 * Holds one invoice order record: consignee details, order number, status, applicant and
 * confirmer, invoice head, type and content, and the order freight. Unlike the other fields,
 * orderEtc is a nested OrderEtcEntity object rather than text. Java serialization of this class
 * succeeds only if that nested object, when non-null, is serializable too.
 */
package com.bradeno.lbc.biz.lbcApi.invoicerecordcs.entity;

import com.bradeno.lbc.biz.lbcApi.order.entity.OrderEtcEntity;
import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;

/**
 * 开票下单记录
 * 
 * 
 *
 */
public class InvoiceRecordEntity extends BaseEntity implements Serializable{

	/** 
	 * 是否删除
	*/
	private String isDelete;
	
	/** 
	 * 收货人姓名
	*/
	private String consigneeName;
	
	/** 
	 * 记录录入时间
	*/
	private String inputDate;
	
	/** 
	 * 收货人地址
	*/
	private String consigneeAddress;
	
	/** 
	 * 订单编号
	*/
	private String lbcOrderNo;
	
	/** 
	 * 状态
	*/
	private String status;
	
	/** 
	 * 确认人
	*/
	private String affirmMan;
	
	/** 
	 * 开票下单id
	*/
	private String lbcInvoiceRecordId;
	
	/** 
	 * '收货人电话'
	*/
	private String consigneeMobileNo;
	
	/** 
	 * 表记录更新日期
	*/
	private String updateDate;
	
	/** 
	 * 开票抬头
	*/
	private String invoiceHead;
	
	/** 
	 * 执行订单车辆
	*/
	private OrderEtcEntity orderEtc;
	
	/** 
	 * 申请人
	*/
	private String applyMan;
	
	/** 
	 * 订单运费
	*/
	private String orderMoney;
	
	/** 
	 * 开票费用明细
	*/
	private String invoiceContent;
	
	/** 
	 * 开票类型
	*/
	private String invoiceType;

	/**
	 * Deletion flag stored as text, so its meaning depends on the string values that writers use.
	 */
	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public String getConsigneeName() {
		return consigneeName;
	}

	public void setConsigneeName(String consigneeName) {
		this.consigneeName = consigneeName;
	}

	public String getInputDate() {
		return inputDate;
	}

	public void setInputDate(String inputDate) {
		this.inputDate = inputDate;
	}

	public String getConsigneeAddress() {
		return consigneeAddress;
	}

	public void setConsigneeAddress(String consigneeAddress) {
		this.consigneeAddress = consigneeAddress;
	}

	public String getLbcOrderNo() {
		return lbcOrderNo;
	}

	public void setLbcOrderNo(String lbcOrderNo) {
		this.lbcOrderNo = lbcOrderNo;
	}

	/**
	 * Status is free text; no set of allowed values is enforced here.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAffirmMan() {
		return affirmMan;
	}

	public void setAffirmMan(String affirmMan) {
		this.affirmMan = affirmMan;
	}

	public String getLbcInvoiceRecordId() {
		return lbcInvoiceRecordId;
	}

	public void setLbcInvoiceRecordId(String lbcInvoiceRecordId) {
		this.lbcInvoiceRecordId = lbcInvoiceRecordId;
	}

	public String getConsigneeMobileNo() {
		return consigneeMobileNo;
	}

	public void setConsigneeMobileNo(String consigneeMobileNo) {
		this.consigneeMobileNo = consigneeMobileNo;
	}

	/**
	 * Dates are text, so sorting them by string comparison is correct only if all writers use one
	 * zero-padded format.
	 */
	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getInvoiceHead() {
		return invoiceHead;
	}

	public void setInvoiceHead(String invoiceHead) {
		this.invoiceHead = invoiceHead;
	}

	public String getApplyMan() {
		return applyMan;
	}

	public void setApplyMan(String applyMan) {
		this.applyMan = applyMan;
	}

	/**
	 * The freight amount is a String; callers must parse it before arithmetic, and a null or
	 * malformed value fails there rather than here.
	 */
	public String getOrderMoney() {
		return orderMoney;
	}

	public void setOrderMoney(String orderMoney) {
		this.orderMoney = orderMoney;
	}

	public String getInvoiceContent() {
		return invoiceContent;
	}

	public void setInvoiceContent(String invoiceContent) {
		this.invoiceContent = invoiceContent;
	}

	public OrderEtcEntity getOrderEtc() {
		return orderEtc;
	}

	/**
	 * Stores the given object reference itself, so later changes to that OrderEtcEntity show up
	 * through this record.
	 */
	public void setOrderEtc(OrderEtcEntity orderEtc) {
		this.orderEtc = orderEtc;
	}

	/**
	 * Invoice type is text, kept apart from invoiceHead and invoiceContent, which are set
	 * independently.
	 */
	public String getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}
}
