/*
 * Serializable bag of one party's account, identity, driving-licence, vehicle and trailer data.
 * Every field is a String whose getter returns exactly what its setter stored. Nothing is parsed,
 * validated, defaulted or derived, so an unset field reads as null, and dates, counts, sizes and
 * status codes reach callers as raw text. Fields are independent of each other, so setters may run
 * in any order and changing one never updates a related one.
 */
package com.bradeno.tradedriver.trade.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field makes objects serialized earlier fail to read back with
 * InvalidClassException.
 */
public class FromPartyInfo implements Serializable {

	/**
	 * 驾驶证有效期长度(年)
	 */
	private String drivinglicensevalidyear;

	/**
	 * The year count stays text: convert it with Integer.parseInt only after a null and empty
	 * check, since both make it throw NumberFormatException.
	 */
	public String getDrivinglicensevalidyear() {
		return drivinglicensevalidyear;
	}

	public void setDrivinglicensevalidyear(String drivinglicensevalidyear) {
		this.drivinglicensevalidyear = drivinglicensevalidyear;
	}

	/**
	 * Field declarations are spread out: this one follows the first accessor pair, and six more
	 * sit after all the accessors at the end. Java resolves fields anywhere in the class body, so
	 * their placement does not change behaviour.
	 */
	private String partytype;
	/*
	 * 用户注册时间
	 */
	private String createdate;

	/**
	 * 账户状态
	 */
	private String accountstatus;
	/**
	 * 车辆认证状态
	 */
	private String carstatus;

	/**
	 * 固定电话
	 */
	private String telephonenumber;

	/**
	 * 市名
	 */
	private String city;
	/**
	 * 驾驶证有效期开始日期
	 */
	private String drivinglicensevaliddate;
	/**
	 * 手机号
	 */
	private String mobilenumber;

	/**
	 * 驾驶证初次领证日期
	 */
	private String drivinglicensefirstdate;

	/**
	 * 个人描述，短语
	 */
	private String description;

	/**
	 * 省名
	 */
	private String province;

	/**
	 * 证件号
	 */
	private String certificatenumber;

	/**
	 * 账户类型:1-货主;2-司机;3-货主+司机;4-车辆
	 */
	private String accounttype;
	/**
	 * 助记码，每个账户就具有唯一性
	 */
	private String helpcode;
	/**
	 * 车辆tradeid
	 */
	private String carid;
	/**
	 * 车辆的使用年限
	 */
	private String careffectivelength;

	/**
	 * 用户信息状态
	 */
	private String status;
	/**
	 * 
	 * 车发动机号
	 */
	private String carenginenumber;
	/**
	 * IC卡号
	 */
	private String cardnumber;

	/**
	 * 操作员ID
	 */
	private String operatorid;

	/**
	 * 邮编
	 */
	private String postcode;

	/**
	 * 驾驶证号
	 */
	private String drivinglicensenumber;

	/**
	 * 驾驶证有效期结束日期
	 */
	private String drivinglicenseinvaliddate;
	/**
	 * 用户名，必须唯一
	 */
	private String partyname;
	/**
	 * 电子邮件
	 */
	private String email;
	/**
	 * 用户身份证信息
	 */
	private String personid;
	/**
	 * 证件状态
	 */
	private String certificatestatus;
	/**
	 * 车辆的车牌号
	 */
	private String carplatenumber;
	/**
	 * 证件地址
	 */
	private String certificateaddress;

	/**
	 * 证件类型
	 */
	private String certificatetype;
	/**
	 * 区、县名
	 */
	private String region;
	/**
	 * 生日
	 */
	private String birthday;
	/**
	 * 用户挂车宽度
	 */
	private String trailerwidth;
	/**
	 * 用户性别
	 */

	private String sex;
	/**
	 * 用户挂车长度
	 */
	private String trailerlong;
	/**
	 * 经营状态;1－货运经营
	 */
	private String tradetype;
	/**
	 * 车辆识别代码
	 */
	private String caridentcode;
	/**
	 * 准驾车型
	 */
	private String alloweddrivecartype;
	/**
	 * 车牌颜色
	 */
	private String carplatecolor;
	/**
	 * 驾驶证领证日期
	 */
	private String drivinglicensetakedate;
	/**
	 * 银行账号
	 */
	private String accountnumber;
	/**
	 * 驾驶证状态
	 */
	private String drivinglicensestatus;
	/**
	 * 挂车牌号
	 */
	private String trailerplatenumber;
	/**
	 * 挂车高度
	 */
	private String trailerheight;
	/**
	 * 用户id唯一标识
	 */
	private String partyid;
	/**
	 * 驾驶证换证日期
	 */
	private String drivinglicensereplacedate;
	/**
	 * 用户挂车标识ID
	 */
	private String trailerid;
	/**
	 * 营业执照
	 */
	private String businesslicense;
	/**
	 * 驾驶证违章次数
	 */
	private String drivinglicensebreaklawcount;

	/**
	 * 车辆核定载重
	 */
	private String cardragmass;

	/**
	 * 账户创建时间
	 */
	private String inputdate;
	/**
	 * 居住地址
	 */
	private String liveaddress;

	/**
	 * 驾驶证地址
	 */
	private String drivinglicenseaddress;
	/**
	 * 信息操作人
	 */
	private String operator;
	/**
	 * 车辆长度
	 */
	private String carlong;
	/**
	 * 驾驶证档案编号
	 */
	private String drivinglicensefilenumber;
	/**
	 * 邮箱是否验证
	 */

	private String emailisactive;
	/**
	 * 驾驶证事故次数
	 */
	private String drivinglicenseaccidentcount;

	public String getPartytype() {
		return partytype;
	}

	public void setPartytype(String partytype) {
		this.partytype = partytype;
	}

	/**
	 * Registration time is kept apart from inputdate, the account creation time; setting one
	 * leaves the other as it was.
	 */
	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	/**
	 * Status is the raw stored text, so compare codes with equals, for example
	 * "1".equals(getAccountstatus()); == compares references and can be false for equal text.
	 */
	public String getAccountstatus() {
		return accountstatus;
	}

	public void setAccountstatus(String accountstatus) {
		this.accountstatus = accountstatus;
	}

	public String getCarstatus() {
		return carstatus;
	}

	public void setCarstatus(String carstatus) {
		this.carstatus = carstatus;
	}

	public String getTelephonenumber() {
		return telephonenumber;
	}

	public void setTelephonenumber(String telephonenumber) {
		this.telephonenumber = telephonenumber;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Start of the licence validity window; nothing checks it against getDrivinglicenseinvaliddate
	 * or the current date, so an expired or reversed window passes through.
	 */
	public String getDrivinglicensevaliddate() {
		return drivinglicensevaliddate;
	}

	public void setDrivinglicensevaliddate(String drivinglicensevaliddate) {
		this.drivinglicensevaliddate = drivinglicensevaliddate;
	}

	public String getMobilenumber() {
		return mobilenumber;
	}

	/**
	 * Replacing the number leaves mobilenumberisactive untouched, so a verification flag set for
	 * an earlier number stays until the caller resets it.
	 */
	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}

	public String getDrivinglicensefirstdate() {
		return drivinglicensefirstdate;
	}

	public void setDrivinglicensefirstdate(String drivinglicensefirstdate) {
		this.drivinglicensefirstdate = drivinglicensefirstdate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCertificatenumber() {
		return certificatenumber;
	}

	public void setCertificatenumber(String certificatenumber) {

		this.certificatenumber = certificatenumber;
	}

	/**
	 * The code is kept as text per the field's own table; a test for drivers that matches only "2"
	 * skips the combined shipper-and-driver value "3".
	 */
	public String getAccounttype() {
		return accounttype;
	}

	public void setAccounttype(String accounttype) {
		this.accounttype = accounttype;
	}

	/**
	 * Uniqueness of this code and of partyname is only documented; nothing here enforces it, so
	 * two instances can carry the same value.
	 */
	public String getHelpcode() {
		return helpcode;
	}

	public void setHelpcode(String helpcode) {
		this.helpcode = helpcode;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getCareffectivelength() {
		return careffectivelength;
	}

	public void setCareffectivelength(String careffectivelength) {
		this.careffectivelength = careffectivelength;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCarenginenumber() {
		return carenginenumber;
	}

	public void setCarenginenumber(String carenginenumber) {
		this.carenginenumber = carenginenumber;
	}

	public String getCardnumber() {
		return cardnumber;
	}

	public void setCardnumber(String cardnumber) {
		this.cardnumber = cardnumber;
	}

	/**
	 * The operator id and the operator field further down are stored separately; setting one does
	 * not fill the other.
	 */
	public String getOperatorid() {
		return operatorid;
	}

	public void setOperatorid(String operatorid) {
		this.operatorid = operatorid;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getDrivinglicensenumber() {
		return drivinglicensenumber;
	}

	public void setDrivinglicensenumber(String drivinglicensenumber) {
		this.drivinglicensenumber = drivinglicensenumber;
	}

	public String getDrivinglicenseinvaliddate() {
		return drivinglicenseinvaliddate;
	}

	public void setDrivinglicenseinvaliddate(String drivinglicenseinvaliddate) {
		this.drivinglicenseinvaliddate = drivinglicenseinvaliddate;
	}

	public String getPartyname() {
		return partyname;
	}

	public void setPartyname(String partyname) {
		this.partyname = partyname;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * Changing the address leaves emailisactive as it was; the two are set separately.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	public String getPersonid() {
		return personid;
	}

	public void setPersonid(String personid) {
		this.personid = personid;
	}

	public String getCertificatestatus() {
		return certificatestatus;
	}

	public void setCertificatestatus(String certificatestatus) {
		this.certificatestatus = certificatestatus;
	}

	public String getCarplatenumber() {
		return carplatenumber;
	}

	public void setCarplatenumber(String carplatenumber) {
		this.carplatenumber = carplatenumber;
	}

	public String getCertificateaddress() {
		return certificateaddress;
	}

	public void setCertificateaddress(String certificateaddress) {
		this.certificateaddress = certificateaddress;
	}

	public String getCertificatetype() {
		return certificatetype;
	}

	public void setCertificatetype(String certificatetype) {
		this.certificatetype = certificatetype;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	/**
	 * Birthday, like every date field here, has no fixed format in this class; callers parse it
	 * with the format used by whoever supplied the value.
	 */
	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * Trailer width, length and height are three unrelated strings with no unit stored, so any
	 * size comparison needs parsing and a unit agreed outside this class.
	 */
	public String getTrailerwidth() {
		return trailerwidth;
	}

	public void setTrailerwidth(String trailerwidth) {
		this.trailerwidth = trailerwidth;
	}

	/**
	 * Stored as text with no encoding defined in this class, so callers must know which strings
	 * the supplier uses.
	 */
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getTrailerlong() {
		return trailerlong;
	}

	public void setTrailerlong(String trailerlong) {
		this.trailerlong = trailerlong;
	}

	/**
	 * Only code 1 is documented, yet the setter accepts any text.
	 */
	public String getTradetype() {
		return tradetype;
	}

	public void setTradetype(String tradetype) {
		this.tradetype = tradetype;
	}

	public String getCaridentcode() {
		return caridentcode;
	}

	public void setCaridentcode(String caridentcode) {
		this.caridentcode = caridentcode;
	}

	public String getAlloweddrivecartype() {
		return alloweddrivecartype;
	}

	public void setAlloweddrivecartype(String alloweddrivecartype) {
		this.alloweddrivecartype = alloweddrivecartype;
	}

	/**
	 * Plate colour is free text here; the class keeps no list of allowed colours.
	 */
	public String getCarplatecolor() {
		return carplatecolor;
	}

	public void setCarplatecolor(String carplatecolor) {
		this.carplatecolor = carplatecolor;
	}

	public String getDrivinglicensetakedate() {
		return drivinglicensetakedate;
	}

	public void setDrivinglicensetakedate(String drivinglicensetakedate) {
		this.drivinglicensetakedate = drivinglicensetakedate;
	}

	/**
	 * The bank account number is an ordinary non-transient field, so it is written out with
	 * everything else whenever the object is serialized.
	 */
	public String getAccountnumber() {
		return accountnumber;
	}

	public void setAccountnumber(String accountnumber) {
		this.accountnumber = accountnumber;
	}

	public String getDrivinglicensestatus() {
		return drivinglicensestatus;
	}

	public void setDrivinglicensestatus(String drivinglicensestatus) {
		this.drivinglicensestatus = drivinglicensestatus;
	}

	public String getTrailerplatenumber() {
		return trailerplatenumber;
	}

	public void setTrailerplatenumber(String trailerplatenumber) {
		this.trailerplatenumber = trailerplatenumber;
	}

	public String getTrailerheight() {
		return trailerheight;
	}

	public void setTrailerheight(String trailerheight) {
		this.trailerheight = trailerheight;
	}

	/**
	 * FromPartPermission has a field with the same name, documented there as the linked user's id;
	 * matching the two is up to callers, as no reference ties the objects together.
	 */
	public String getPartyid() {
		return partyid;
	}

	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}

	/**
	 * The replacement date is kept beside the take and first-issue dates with no ordering check
	 * among the three.
	 */
	public String getDrivinglicensereplacedate() {
		return drivinglicensereplacedate;
	}

	public void setDrivinglicensereplacedate(String drivinglicensereplacedate) {
		this.drivinglicensereplacedate = drivinglicensereplacedate;
	}

	/**
	 * Trailer id and trailer plate number are independent; setting one does not look up or fill
	 * the other.
	 */
	public String getTrailerid() {
		return trailerid;
	}

	public void setTrailerid(String trailerid) {
		this.trailerid = trailerid;
	}

	public String getBusinesslicense() {
		return businesslicense;
	}

	public void setBusinesslicense(String businesslicense) {
		this.businesslicense = businesslicense;
	}

	/**
	 * The count is held as text, so totals such as violations plus accidents need both values
	 * parsed first; string concatenation would join "2" and "3" into "23".
	 */
	public String getDrivinglicensebreaklawcount() {
		return drivinglicensebreaklawcount;
	}

	public void setDrivinglicensebreaklawcount(
			String drivinglicensebreaklawcount) {
		this.drivinglicensebreaklawcount = drivinglicensebreaklawcount;
	}

	/**
	 * Stored separately from carverificationloadquality, which is also described as the rated
	 * load; neither setter copies into or reconciles with the other.
	 */
	public String getCardragmass() {
		return cardragmass;
	}

	public void setCardragmass(String cardragmass) {
		this.cardragmass = cardragmass;
	}

	public String getInputdate() {
		return inputdate;
	}

	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}

	/**
	 * One of three address fields, alongside certificateaddress and drivinglicenseaddress; each is
	 * stored on its own, with no fallback between them.
	 */
	public String getLiveaddress() {
		return liveaddress;
	}

	public void setLiveaddress(String liveaddress) {
		this.liveaddress = liveaddress;
	}

	public String getDrivinglicenseaddress() {
		return drivinglicenseaddress;
	}

	public void setDrivinglicenseaddress(String drivinglicenseaddress) {
		this.drivinglicenseaddress = drivinglicenseaddress;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * Vehicle length, like the trailer sizes, is unparsed text with no unit.
	 */
	public String getCarlong() {
		return carlong;
	}

	public void setCarlong(String carlong) {
		this.carlong = carlong;
	}

	public String getDrivinglicensefilenumber() {
		return drivinglicensefilenumber;
	}

	public void setDrivinglicensefilenumber(String drivinglicensefilenumber) {
		this.drivinglicensefilenumber = drivinglicensefilenumber;
	}

	/**
	 * The flag is text, not boolean, and the class defines no value meaning verified.
	 */
	public String getEmailisactive() {
		return emailisactive;
	}

	public void setEmailisactive(String emailisactive) {
		this.emailisactive = emailisactive;
	}

	public String getDrivinglicenseaccidentcount() {
		return drivinglicenseaccidentcount;
	}

	public void setDrivinglicenseaccidentcount(
			String drivinglicenseaccidentcount) {
		this.drivinglicenseaccidentcount = drivinglicenseaccidentcount;
	}

	public String getDrivinglicenseoffice() {
		return drivinglicenseoffice;
	}

	public void setDrivinglicenseoffice(String drivinglicenseoffice) {
		this.drivinglicenseoffice = drivinglicenseoffice;
	}

	public String getCarstruct() {
		return carstruct;
	}

	public void setCarstruct(String carstruct) {
		this.carstruct = carstruct;
	}

	/**
	 * Separate from partyname, the account's user name; returns null when unset rather than
	 * falling back to partyname.
	 */
	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getMobilenumberisactive() {
		return mobilenumberisactive;
	}

	public void setMobilenumberisactive(String mobilenumberisactive) {
		this.mobilenumberisactive = mobilenumberisactive;
	}

	public String getCarverificationloadquality() {
		return carverificationloadquality;
	}

	public void setCarverificationloadquality(
			String carverificationloadquality) {
		this.carverificationloadquality = carverificationloadquality;
	}

	/**
	 * Both this and businesslicense are described as the business licence, yet they are stored
	 * independently, so readers may find one set and the other null.
	 */
	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	private String drivinglicenseoffice;
	/**
	 * 车辆结构
	 */
	private String carstruct;
	/**
	 * 真实姓名
	 */
	private String realname;
	/**
	 * 手机是否验证
	 */
	private String mobilenumberisactive;

	/**
	 * 车辆核定载质量
	 */
	private String carverificationloadquality;
	/**
	 * 组织机构，营业执照
	 */
	private String organization;

}
