/*
 * Holds one party's profile as plain strings: personal and account details, contact data, a car
 * and trailer, a certificate and a driving licence. Every getter returns the field as stored and
 * every setter overwrites it with no check, so null means never set and empty or malformed text
 * passes through. Counts, dates, sizes and flags are all strings, so any reader needing numbers,
 * dates or booleans must parse them and handle null. Three fields, status, certificateaddress and
 * certificatetype, are declared among the accessors rather than in the block above.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so Java derives one from the class's structure; adding,
 * removing or renaming a field changes it and older serialized copies no longer read back.
 */
public class FromPartyInfo implements Serializable {
	/**
	 * Held as text like the rest; the class neither checks that it is a whole number nor relates
	 * it to the licence dates below.
	 */
	private String drivinglicensevalidyear;// 驾照有效年限
	/**
	 * partyid also appears in FromPartPermission; nothing here links the two records, so matching
	 * them by this value is left to callers.
	 */
	private String partyid;
	private String partyname;
	private String accountnumber;
	private String operatorid;
	/**
	 * partyname and realname are separate fields; setting one never fills the other.
	 */
	private String realname;
	private String sex;
	private String personid;
	private String birthday;
	/**
	 * operator and operatorid are independent; changing one does not update the other.
	 */
	private String operator;
	private String description;
	private String accounttype;
	private String tradetype;
	private String partytype;
	/**
	 * inputdate and createdate are separate strings with no format or order check between them.
	 */
	private String inputdate;
	private String liveaddress;
	private String telephonenumber;
	/**
	 * This flag is kept as text rather than a boolean, so whatever values the sender uses must be
	 * compared as strings; null means not set.
	 */
	private String emailisactive;
	private String mobilenumberisactive;
	private String mobilenumber;
	private String email;
	private String helpcode;
	/**
	 * The car fields from here on are plain strings stored on the party itself, not a separate
	 * object, so updating a car means setting each one.
	 */
	private String carid;
	private String carstatus;
	private String carplatenumber;
	private String certificatenumber;
	/**
	 * Trailer width, height and length carry no unit or range check; a reader doing size
	 * comparisons must parse them and treat null as missing.
	 */
	private String trailerwidth;
	private String trailerheight;
	private String trailerlong;
	private String createdate;
	private String accountstatus;
	private String caridentcode;
	private String careffectivelength;
	private String businesslicense;
	private String cardnumber;
	private String carenginenumber;
	private String carverificationloadquality;
	private String cardragmass;
	/**
	 * carstruct and carlong share names with fields in EmptyCarInfo but are separate; nothing here
	 * copies values between the two classes.
	 */
	private String carstruct;
	private String alloweddrivecartype;
	private String carlong;
	private String region;
	private String postcode;
	private String city;
	private String province;
	private String organization;
	private String drivinglicensenumber;
	/**
	 * The licence dates from here down are free text; no code here checks that the valid date
	 * comes before the invalid one or that any of them parse.
	 */
	private String drivinglicensevaliddate;
	private String drivinglicensefirstdate;
	private String drivinglicensetakedate;
	private String drivinglicenseinvaliddate;
	private String drivinglicenseaddress;
	private String carplatecolor;
	private String trailerid;
	private String trailerplatenumber;
	/**
	 * Accident and break-law counts are strings too, so parse before adding or comparing, and
	 * expect null when unset.
	 */
	private String drivinglicenseaccidentcount;
	private String drivinglicensereplacedate;
	private String drivinglicensebreaklawcount;
	private String drivinglicensefilenumber;
	private String drivinglicenseoffice;

	/**
	 * These two status fields and the later status field are independent strings; setting one
	 * leaves the others as they were.
	 */
	private String certificatestatus;
	private String drivinglicensestatus;

	/**
	 * Returns the stored reference unchanged, or null if the setter was never called.
	 */
	public String getDrivinglicensevalidyear() {
		return drivinglicensevalidyear;
	}

	/**
	 * Stores the argument as given, including null or an empty string, with no trimming.
	 */
	public void setDrivinglicensevalidyear(String drivinglicensevalidyear) {
		this.drivinglicensevalidyear = drivinglicensevalidyear;
	}

	public String getPartytype() {
		return partytype;
	}

	public void setPartytype(String partytype) {
		this.partytype = partytype;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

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

	public String getDrivinglicensevaliddate() {
		return drivinglicensevaliddate;
	}

	public void setDrivinglicensevaliddate(String drivinglicensevaliddate) {
		this.drivinglicensevaliddate = drivinglicensevaliddate;
	}

	public String getMobilenumber() {
		return mobilenumber;
	}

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

	public String getAccounttype() {
		return accounttype;
	}

	public void setAccounttype(String accounttype) {
		this.accounttype = accounttype;
	}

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

	/**
	 * Reads status, which is declared further down among the accessors; Java allows a method to
	 * use a field declared later in the class.
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Overwrites status alone; certificatestatus and drivinglicensestatus are not touched.
	 */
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

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPersonid() {
		return personid;
	}

	public void setPersonid(String personid) {
		this.personid = personid;
	}

	/**
	 * certificatestatus sits apart from certificatenumber, certificateaddress and certificatetype;
	 * no setter keeps these in step.
	 */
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

	/**
	 * Declared here instead of with the fields above; it still starts null, like every field in
	 * the class.
	 */
	private String status;

	/**
	 * Reads certificateaddress, declared just below; the field is separate from liveaddress and
	 * drivinglicenseaddress.
	 */
	public String getCertificateaddress() {
		return certificateaddress;
	}

	public void setCertificateaddress(String certificateaddress) {
		this.certificateaddress = certificateaddress;
	}

	/**
	 * Starts null and is written only by setCertificateaddress.
	 */
	private String certificateaddress;

	public String getCertificatetype() {
		return certificatetype;
	}

	public void setCertificatetype(String certificatetype) {
		this.certificatetype = certificatetype;
	}

	/**
	 * Starts null; setCertificatetype is its only writer in this class.
	 */
	private String certificatetype;

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getBirthday() {
		return birthday;
	}

	/**
	 * Birthday is free text; no date format is enforced, so age or date logic must parse it and
	 * handle null.
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getTrailerwidth() {
		return trailerwidth;
	}

	public void setTrailerwidth(String trailerwidth) {
		this.trailerwidth = trailerwidth;
	}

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

	/**
	 * alloweddrivecartype and carstruct are separate strings; nothing here checks that one allows
	 * the other.
	 */
	public void setAlloweddrivecartype(String alloweddrivecartype) {
		this.alloweddrivecartype = alloweddrivecartype;
	}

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

	public String getPartyid() {
		return partyid;
	}

	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}

	public String getDrivinglicensereplacedate() {
		return drivinglicensereplacedate;
	}

	public void setDrivinglicensereplacedate(String drivinglicensereplacedate) {
		this.drivinglicensereplacedate = drivinglicensereplacedate;
	}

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

	public String getDrivinglicensebreaklawcount() {
		return drivinglicensebreaklawcount;
	}

	/**
	 * Takes the count as text and stores it unparsed; a value such as "3" stays the string "3"
	 * until a reader converts it.
	 */
	public void setDrivinglicensebreaklawcount(
			String drivinglicensebreaklawcount) {
		this.drivinglicensebreaklawcount = drivinglicensebreaklawcount;
	}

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
	 * Returns the flag text as stored; compare it as a string, not with a boolean test.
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

	/**
	 * Load quality is stored as text with no unit; it is independent of cardragmass and
	 * careffectivelength.
	 */
	public String getCarverificationloadquality() {
		return carverificationloadquality;
	}

	public void setCarverificationloadquality(
			String carverificationloadquality) {
		this.carverificationloadquality = carverificationloadquality;
	}

	public String getOrganization() {
		return organization;
	}

	/**
	 * Last setter in the class; like the rest it replaces the field with the argument as given.
	 */
	public void setOrganization(String organization) {
		this.organization = organization;
	}
}
