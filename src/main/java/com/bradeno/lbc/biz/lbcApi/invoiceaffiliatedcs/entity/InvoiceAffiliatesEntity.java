/*
 * Holds one vehicle-link record for invoicing: owner, plate, phone, ETC code, certificate image
 * links, invoice header and submitter, together with its own id and the id of the invoice header
 * record it belongs to. Every field, dates and flags included, is a String stored as given, with
 * no parsing or checks. It implements Serializable, and all its own fields are strings, so they
 * serialize directly.
 */
package com.bradeno.lbc.biz.lbcApi.invoiceaffiliatedcs.entity;

import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;

/**
 * 开票下单车辆关联
 * 
 * 
 *
 */
public class InvoiceAffiliatesEntity extends BaseEntity implements Serializable{

	/** 
	 * 车主姓名
	*/
	private String ownerName;
	/** 
	 * 车牌号
	*/
	private String plateNum;
	
	/** 
	 * 手机号码
	*/
	private String mobileNumber;
	
	/** 
	 * etc编码
	*/
	private String etcCode;
	
	/** 
	 * 所在城市
	*/
	private String city;
	
	/** 
	 * 行驶证/营业执照 正面URL
	*/
	private String linkCertificateUrl;
	
	/** 
	 * 客户营业执照地址
	*/
	private String businessLicenseUrl;
	
	/** 
	 * 公章日期
	*/
	private String stampDate;
	
	/** 
	 * 开票抬头
	*/
	private String header;
	
	/** 
	 * 提交人ID
	*/
	private String commitManId;
	
	/**
	 * 提交人姓名
	 */
	private String commitManName;
	
	/** 
	 * 类型
	*/
	private String type;
	
	/** 
	 * '车辆关联表id'
	*/
	private String lbcInvoiceAffiliatedId;
	
	/** 
	 * 表记录录入日期
	*/
	private String inputDate;
	
	/**
	 * 表记录更新日期
	 */
	private String updateDate;
	
	/** 
	 * 开票头信息表id
	*/
	private String lbcInvoiceHeaderId;
	
	/** 
	 * 是否删除
	*/
	private String isDelete;

	/**
	 * 是否下推
	 */
	private String isPush;


	/**
	 * Push flag held as text, not boolean; callers must compare against the same string values
	 * that were written, and null means it was never set.
	 */
	public String getIsPush() {
		return isPush;
	}

	public void setIsPush(String isPush) {
		this.isPush = isPush;
	}

	/**
	 * The business licence link and the link certificate link are separate fields; setting one
	 * leaves the other unchanged.
	 */
	public String getBusinessLicenseUrl() {
		return businessLicenseUrl;
	}

	public void setBusinessLicenseUrl(String businessLicenseUrl) {
		this.businessLicenseUrl = businessLicenseUrl;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCommitManId() {
		return commitManId;
	}

	public void setCommitManId(String commitManId) {
		this.commitManId = commitManId;
	}

	public String getCommitManName() {
		return commitManName;
	}

	public void setCommitManName(String commitManName) {
		this.commitManName = commitManName;
	}

	public String getEtcCode() {
		return etcCode;
	}

	public void setEtcCode(String etcCode) {
		this.etcCode = etcCode;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	/**
	 * Input and update dates are plain strings, so ordering them compares text, which matches time
	 * order only if every writer uses the same fixed format.
	 */
	public String getInputDate() {
		return inputDate;
	}

	public void setInputDate(String inputDate) {
		this.inputDate = inputDate;
	}

	/**
	 * Deletion flag kept as text like isPush; the get prefix on an is-named field gives the bean
	 * property the name isDelete.
	 */
	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	/**
	 * This record's own id, distinct from lbcInvoiceHeaderId, which refers to the header record
	 * this link belongs to.
	 */
	public String getLbcInvoiceAffiliatedId() {
		return lbcInvoiceAffiliatedId;
	}

	public void setLbcInvoiceAffiliatedId(String lbcInvoiceAffiliatedId) {
		this.lbcInvoiceAffiliatedId = lbcInvoiceAffiliatedId;
	}

	public String getLinkCertificateUrl() {
		return linkCertificateUrl;
	}

	public void setLinkCertificateUrl(String linkCertificateUrl) {
		this.linkCertificateUrl = linkCertificateUrl;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getPlateNum() {
		return plateNum;
	}

	public void setPlateNum(String plateNum) {
		this.plateNum = plateNum;
	}

	public String getStampDate() {
		return stampDate;
	}

	public void setStampDate(String stampDate) {
		this.stampDate = stampDate;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getLbcInvoiceHeaderId() {
		return lbcInvoiceHeaderId;
	}

	public void setLbcInvoiceHeaderId(String lbcInvoiceHeaderId) {
		this.lbcInvoiceHeaderId = lbcInvoiceHeaderId;
	}

}
