/*
 * Holds one remittance record as mutable string fields, each reached through a plain getter and
 * setter, on top of whatever BaseEntity adds. Nothing is validated or derived: a setter stores
 * exactly the reference it gets, null included, and the getter hands it back.
 */
package com.bradeno.lbc.biz.lbcApi.goodscs.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 汇款记录
 * 
 *
 */
public class RemitEntity extends BaseEntity {

	/**
	 * Identifier stored as text like the other fields; no format is enforced.
	 */
	private String omtsRemitId;
	/**
	 * 汇款单号
	 */
	private String remitNo;
	/**
	 * 银行名称
	 */
	private String bankName;
	/**
	 * 汇款人
	 */
	private String remitName;
	/**
	 * 汇款手机号
	 */
	private String remitTel;
	/**
	 * 备注
	 */
	private String remark;


	public String getOmtsRemitId() {
		return omtsRemitId;
	}

	public void setOmtsRemitId(String omtsRemitId) {
		this.omtsRemitId = omtsRemitId;
	}

	public String getRemitNo() {
		return remitNo;
	}

	public void setRemitNo(String remitNo) {
		this.remitNo = remitNo;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getRemitName() {
		return remitName;
	}

	public void setRemitName(String remitName) {
		this.remitName = remitName;
	}

	public String getRemitTel() {
		return remitTel;
	}

	public void setRemitTel(String remitTel) {
		this.remitTel = remitTel;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	

}
