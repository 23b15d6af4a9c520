/*
 * Holds seventy independent text values for one party record and hands each back exactly as it was
 * stored. The field names are grouped by prefixes such as car, trailer, idcard, drivingcard,
 * vehiclecard, businesslicense, namecard, realpic and legalidcard. Every field is a private String
 * with one getter and one setter, and each does only a direct read or write, so there is no
 * validation, conversion, defaulting or cross-field rule. A new instance starts with all seventy
 * values null. A value changes only through its setter, so the last setter call for a field wins.
 */
package com.bradeno.lbc.biz.partyApi.partycs.entity;

import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;

/**
 * Being Serializable lets instances go through standard Java serialization, which writes these
 * fields under their names, so renaming or retyping one changes the serialized form.
 */
public class PartyAuthInfoEntity extends BaseEntity implements Serializable {
	
	/**
	 * Values ending in canupdate are kept as String, not boolean, so any text is accepted and an
	 * unset value is null rather than false. Callers must compare them with equals, because == on
	 * two equal strings built separately can be false.
	 */
	private String vehiclecardinfocanupdate;
	/**
	 * Fields ending in gobackdescription are free text with no length limit or trimming here, and
	 * an empty string stays distinct from null.
	 */
	private String vehiclecardgobackdescription;
	private String businesslicensepiccanupdate;
	private String vehiclecardimageurl;
	private String vehiclecardpiccanupdate;
	/**
	 * Identifiers such as drivinglicensenumber stay text, which keeps leading zeros: setting
	 * "0012" returns "0012", whereas a numeric type would give 12.
	 */
	private String drivinglicensenumber;
	private String drivinglicensefilenumber;
	private String organization;
	private String businesslicensegobackdescription;
	private String businesslicenseauthstatus;
	/**
	 * Size-like values such as careffectivelength, carlong, carhigh and carwidth are unparsed
	 * text. Setting "4.2" returns exactly "4.2", and a non-numeric value such as "abc" is stored
	 * just the same, so callers that do arithmetic must parse the value and handle failure
	 * themselves.
	 */
	private String careffectivelength;
	/**
	 * No format is enforced on fields ending in date. Comparing them as Strings follows
	 * chronological order only if every value uses the same zero-padded layout.
	 */
	private String drivinglicenseinvaliddate;
	private String carverificationloadquality;
	private String idcardimageurl;
	/**
	 * No set of allowed values is checked for partytype, so any choice of fields by party type is
	 * left to callers.
	 */
	private String partytype;
	/**
	 * An unset clientid reads back as null, so callers that key maps or lookups on it must handle
	 * null.
	 */
	private String clientid;

	/**
	 * The blank lines between field groups mean nothing to the compiler. The accessors below
	 * follow a different order from these fields, so find them by name.
	 */
	private String alloweddrivecartype;
	/**
	 * Fields ending in authstatus are plain strings, and no change between values is enforced, so
	 * a setter can move a status to any text at any time.
	 */
	private String drivingcardauthstatus;
	private String carlong;
	private String realpicgobackdescription;
	private String partyname;
	private String carhigh;
	private String idcardinvaliddate;
	private String certificatenumber;
	private String carstruct;
	private String carplatenumber;
	private String realpicdisabledate;
	private String idcardinfocanupdate;
	private String carplatecolor;
	private String idcardgobackdescription;
	private String vehicledisabledate;
	private String idcardpiccanupdate;
	/**
	 * Although it ends in id, this value is kept as text, so it is not limited to a numeric range
	 * and cannot overflow.
	 */
	private String businesspermissionapplyid;
	private String traileridentcode;
	private String trailerplatenumber;
	/**
	 * Values are stored verbatim, including case, with no normalisation, so "ab12" and "AB12" are
	 * different values to any caller that compares them.
	 */
	private String carenginenumber;
	private String drivingcardinfocanupdate;
	private String vehiclecardauthstatus;

	private String namecardimageurl;
	private String idcardimagebackurl;
	private String realpicstatus;
	private String drivingcardgobackdescription;
	/**
	 * Fields ending in imageurl or imagebackurl hold whatever string is set. Nothing here checks
	 * that it is a well-formed URL or that the resource exists.
	 */
	private String realpicimageurl;
	private String drivingcardpiccanupdate;
	private String businesslicense;
	private String legalidcardimageurl;

	private String namecardimagestatus;
	private String drivingcardimageurl;
	private String fontname;
	/**
	 * imagepath is separate from the imageurl fields. Setting it updates none of them, and setting
	 * them does not update it.
	 */
	private String imagepath;
	/**
	 * Although it is named like a flag, this is a String. Its getter is getIsrealnameauthed, so
	 * JavaBeans introspection sees a property named isrealnameauthed rather than realnameauthed.
	 */
	private String isrealnameauthed; 
	private String legalidcardinfocanupdate;
	private String namecardimagegobackdescription;
	private String namecardimagedisabledate;
	private String realpiccanupdate;
	private String carwidth;
	private String caridentcode;
	private String realname;
	private String legalidcardpiccanupdate;
	private String legalidcardinvaliddate;
	private String businesslicenseinvaliddate;
	private String mobilenumber;
	private String namecardimagecanupdate;
	private String idcardauthstatus;
	private String businesslicenseinfocanupdate;
	private String businesslicenseimageurl;
	private String legalidcardauthstatus;
	private String legalidcardgobackdescription;
	private String legalidcardimagebackurl;
	private String legalperson;

	/**
	 * Setters assign the reference directly with no null check, so passing null clears the value
	 * and the next getter call returns null.
	 */
	public void setVehiclecardinfocanupdate(String vehiclecardinfocanupdate){
		this.vehiclecardinfocanupdate = vehiclecardinfocanupdate;
	}
	
	/**
	 * Getters return the stored reference. String is immutable, so callers cannot alter the held
	 * value through it.
	 */
	public String getVehiclecardinfocanupdate(){
		return this.vehiclecardinfocanupdate;
	}

	/**
	 * The mobile number is kept as text, so formatting such as spaces or a leading plus sign comes
	 * back unchanged.
	 */
	public void setMobilenumber(String mobilenumber){
		this.mobilenumber = mobilenumber;
	}
	
	public String getMobilenumber(){
		return this.mobilenumber;
	}

	/**
	 * The trailer values are independent of the car values. Setting trailerplatenumber leaves
	 * carplatenumber untouched, and nothing checks that the two are present together.
	 */
	public void setTrailerplatenumber(String trailerplatenumber){
		this.trailerplatenumber = trailerplatenumber;
	}
	
	public String getTrailerplatenumber(){
		return this.trailerplatenumber;
	}

	public void setCarwidth(String carwidth){
		this.carwidth = carwidth;
	}
	
	public String getCarwidth(){
		return this.carwidth;
	}

	public void setPartyname(String partyname){
		this.partyname = partyname;
	}
	
	public String getPartyname(){
		return this.partyname;
	}

	public void setVehiclecardimageurl(String vehiclecardimageurl){
		this.vehiclecardimageurl = vehiclecardimageurl;
	}
	
	public String getVehiclecardimageurl(){
		return this.vehiclecardimageurl;
	}

	public void setCarverificationloadquality(String carverificationloadquality){
		this.carverificationloadquality = carverificationloadquality;
	}
	
	public String getCarverificationloadquality(){
		return this.carverificationloadquality;
	}

	public void setCarstruct(String carstruct){
		this.carstruct = carstruct;
	}
	
	public String getCarstruct(){
		return this.carstruct;
	}

	public void setCarhigh(String carhigh){
		this.carhigh = carhigh;
	}
	
	public String getCarhigh(){
		return this.carhigh;
	}

	public void setTraileridentcode(String traileridentcode){
		this.traileridentcode = traileridentcode;
	}
	
	public String getTraileridentcode(){
		return this.traileridentcode;
	}

	public void setVehiclecardpiccanupdate(String vehiclecardpiccanupdate){
		this.vehiclecardpiccanupdate = vehiclecardpiccanupdate;
	}
	
	public String getVehiclecardpiccanupdate(){
		return this.vehiclecardpiccanupdate;
	}

	public void setBusinesspermissionapplyid(String businesspermissionapplyid){
		this.businesspermissionapplyid = businesspermissionapplyid;
	}
	
	public String getBusinesspermissionapplyid(){
		return this.businesspermissionapplyid;
	}

	public void setImagepath(String imagepath){
		this.imagepath = imagepath;
	}
	
	public String getImagepath(){
		return this.imagepath;
	}

	public void setCareffectivelength(String careffectivelength){
		this.careffectivelength = careffectivelength;
	}
	
	public String getCareffectivelength(){
		return this.careffectivelength;
	}

	public void setCaridentcode(String caridentcode){
		this.caridentcode = caridentcode;
	}
	
	public String getCaridentcode(){
		return this.caridentcode;
	}

	public void setCarlong(String carlong){
		this.carlong = carlong;
	}
	
	public String getCarlong(){
		return this.carlong;
	}

	public void setCarplatecolor(String carplatecolor){
		this.carplatecolor = carplatecolor;
	}
	
	public String getCarplatecolor(){
		return this.carplatecolor;
	}

	public void setPartytype(String partytype){
		this.partytype = partytype;
	}
	
	public String getPartytype(){
		return this.partytype;
	}

	public void setCarenginenumber(String carenginenumber){
		this.carenginenumber = carenginenumber;
	}
	
	public String getCarenginenumber(){
		return this.carenginenumber;
	}

	public void setVehicledisabledate(String vehicledisabledate){
		this.vehicledisabledate = vehicledisabledate;
	}
	
	public String getVehicledisabledate(){
		return this.vehicledisabledate;
	}

	public void setVehiclecardgobackdescription(String vehiclecardgobackdescription){
		this.vehiclecardgobackdescription = vehiclecardgobackdescription;
	}
	
	public String getVehiclecardgobackdescription(){
		return this.vehiclecardgobackdescription;
	}

	public void setVehiclecardauthstatus(String vehiclecardauthstatus){
		this.vehiclecardauthstatus = vehiclecardauthstatus;
	}
	
	public String getVehiclecardauthstatus(){
		return this.vehiclecardauthstatus;
	}

	public void setCarplatenumber(String carplatenumber){
		this.carplatenumber = carplatenumber;
	}
	
	public String getCarplatenumber(){
		return this.carplatenumber;
	}

	public String getRealpiccanupdate() {
		return realpiccanupdate;
	}

	/**
	 * The this. prefix is required because the parameter has the same name as the field. Without
	 * it the assignment would write the parameter to itself and the field would stay unchanged.
	 */
	public void setRealpiccanupdate(String realpiccanupdate) {
		this.realpiccanupdate = realpiccanupdate;
	}

	public String getRealpicdisabledate() {
		return realpicdisabledate;
	}

	public void setRealpicdisabledate(String realpicdisabledate) {
		this.realpicdisabledate = realpicdisabledate;
	}

	public String getRealpicgobackdescription() {
		return realpicgobackdescription;
	}

	public void setRealpicgobackdescription(String realpicgobackdescription) {
		this.realpicgobackdescription = realpicgobackdescription;
	}

	public String getRealpicimageurl() {
		return realpicimageurl;
	}

	public void setRealpicimageurl(String realpicimageurl) {
		this.realpicimageurl = realpicimageurl;
	}

	public String getRealpicstatus() {
		return realpicstatus;
	}

	public void setRealpicstatus(String realpicstatus) {
		this.realpicstatus = realpicstatus;
	}

	/**
	 * The string comes back as it was set, so a check like "true".equals(getIsrealnameauthed()) is
	 * false when the value is null or uses any other spelling or case.
	 */
	public String getIsrealnameauthed() {
		return isrealnameauthed;
	}

	public void setIsrealnameauthed(String isrealnameauthed) {
		this.isrealnameauthed = isrealnameauthed;
	}


	public String getClientid() {
		return clientid;
	}

	public void setClientid(String clientid) {
		this.clientid = clientid;
	}

	public String getIdcardinfocanupdate() {
		return idcardinfocanupdate;
	}

	public void setIdcardinfocanupdate(String idcardinfocanupdate) {
		this.idcardinfocanupdate = idcardinfocanupdate;
	}

	public String getCertificatenumber() {
		return certificatenumber;
	}

	public void setCertificatenumber(String certificatenumber) {
		this.certificatenumber = certificatenumber;
	}

	public String getIdcardinvaliddate() {
		return idcardinvaliddate;
	}

	public void setIdcardinvaliddate(String idcardinvaliddate) {
		this.idcardinvaliddate = idcardinvaliddate;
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

	public String getDrivingcardpiccanupdate() {
		return drivingcardpiccanupdate;
	}

	public void setDrivingcardpiccanupdate(String drivingcardpiccanupdate) {
		this.drivingcardpiccanupdate = drivingcardpiccanupdate;
	}

	public String getIdcardgobackdescription() {
		return idcardgobackdescription;
	}

	public void setIdcardgobackdescription(String idcardgobackdescription) {
		this.idcardgobackdescription = idcardgobackdescription;
	}

	public String getNamecardimagecanupdate() {
		return namecardimagecanupdate;
	}

	public void setNamecardimagecanupdate(String namecardimagecanupdate) {
		this.namecardimagecanupdate = namecardimagecanupdate;
	}

	public String getIdcardauthstatus() {
		return idcardauthstatus;
	}

	public void setIdcardauthstatus(String idcardauthstatus) {
		this.idcardauthstatus = idcardauthstatus;
	}

	/**
	 * Fields ending in piccanupdate and infocanupdate are separate for each prefix. Setting one
	 * never changes the other, so callers must read both when both matter.
	 */
	public String getIdcardpiccanupdate() {
		return idcardpiccanupdate;
	}

	public void setIdcardpiccanupdate(String idcardpiccanupdate) {
		this.idcardpiccanupdate = idcardpiccanupdate;
	}

	public String getDrivingcardinfocanupdate() {
		return drivingcardinfocanupdate;
	}

	public void setDrivingcardinfocanupdate(String drivingcardinfocanupdate) {
		this.drivingcardinfocanupdate = drivingcardinfocanupdate;
	}

	public String getAlloweddrivecartype() {
		return alloweddrivecartype;
	}

	public void setAlloweddrivecartype(String alloweddrivecartype) {
		this.alloweddrivecartype = alloweddrivecartype;
	}

	public String getDrivingcardauthstatus() {
		return drivingcardauthstatus;
	}

	public void setDrivingcardauthstatus(String drivingcardauthstatus) {
		this.drivingcardauthstatus = drivingcardauthstatus;
	}

	public String getIdcardimageurl() {
		return idcardimageurl;
	}

	public void setIdcardimageurl(String idcardimageurl) {
		this.idcardimageurl = idcardimageurl;
	}

	public String getNamecardimagedisabledate() {
		return namecardimagedisabledate;
	}

	public void setNamecardimagedisabledate(String namecardimagedisabledate) {
		this.namecardimagedisabledate = namecardimagedisabledate;
	}

	public String getDrivingcardimageurl() {
		return drivingcardimageurl;
	}

	public void setDrivingcardimageurl(String drivingcardimageurl) {
		this.drivingcardimageurl = drivingcardimageurl;
	}

	public String getIdcardimagebackurl() {
		return idcardimagebackurl;
	}

	public void setIdcardimagebackurl(String idcardimagebackurl) {
		this.idcardimagebackurl = idcardimagebackurl;
	}

	public String getDrivingcardgobackdescription() {
		return drivingcardgobackdescription;
	}

	public void setDrivingcardgobackdescription(String drivingcardgobackdescription) {
		this.drivingcardgobackdescription = drivingcardgobackdescription;
	}

	public String getNamecardimageurl() {
		return namecardimageurl;
	}

	public void setNamecardimageurl(String namecardimageurl) {
		this.namecardimageurl = namecardimageurl;
	}

	public String getNamecardimagegobackdescription() {
		return namecardimagegobackdescription;
	}

	public void setNamecardimagegobackdescription(String namecardimagegobackdescription) {
		this.namecardimagegobackdescription = namecardimagegobackdescription;
	}

	public String getDrivinglicensefilenumber() {
		return drivinglicensefilenumber;
	}

	public void setDrivinglicensefilenumber(String drivinglicensefilenumber) {
		this.drivinglicensefilenumber = drivinglicensefilenumber;
	}

	public String getNamecardimagestatus() {
		return namecardimagestatus;
	}

	public void setNamecardimagestatus(String namecardimagestatus) {
		this.namecardimagestatus = namecardimagestatus;
	}

	/**
	 * realname and partyname are separate fields. Setting one never fills the other, so callers
	 * must choose which one to read.
	 */
	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getBusinesslicenseauthstatus() {
		return businesslicenseauthstatus;
	}

	public void setBusinesslicenseauthstatus(String businesslicenseauthstatus) {
		this.businesslicenseauthstatus = businesslicenseauthstatus;
	}

	public String getBusinesslicensegobackdescription() {
		return businesslicensegobackdescription;
	}

	public void setBusinesslicensegobackdescription(String businesslicensegobackdescription) {
		this.businesslicensegobackdescription = businesslicensegobackdescription;
	}

	public String getBusinesslicenseinfocanupdate() {
		return businesslicenseinfocanupdate;
	}

	public void setBusinesslicenseinfocanupdate(String businesslicenseinfocanupdate) {
		this.businesslicenseinfocanupdate = businesslicenseinfocanupdate;
	}

	public String getBusinesslicenseimageurl() {
		return businesslicenseimageurl;
	}

	public void setBusinesslicenseimageurl(String businesslicenseimageurl) {
		this.businesslicenseimageurl = businesslicenseimageurl;
	}

	/**
	 * businesslicense is distinct from businesslicenseimageurl and the other businesslicense
	 * fields, and each is read and written on its own.
	 */
	public String getBusinesslicense() {
		return businesslicense;
	}

	public void setBusinesslicense(String businesslicense) {
		this.businesslicense = businesslicense;
	}


	public String getFontname() {
		return fontname;
	}

	public void setFontname(String fontname) {
		this.fontname = fontname;
	}

	public String getBusinesslicensepiccanupdate() {
		return businesslicensepiccanupdate;
	}

	public void setBusinesslicensepiccanupdate(String businesslicensepiccanupdate) {
		this.businesslicensepiccanupdate = businesslicensepiccanupdate;
	}

	public String getBusinesslicenseinvaliddate() {
		return businesslicenseinvaliddate;
	}

	public void setBusinesslicenseinvaliddate(String businesslicenseinvaliddate) {
		this.businesslicenseinvaliddate = businesslicenseinvaliddate;
	}

	public String getLegalidcardauthstatus() {
		return legalidcardauthstatus;
	}

	public void setLegalidcardauthstatus(String legalidcardauthstatus) {
		this.legalidcardauthstatus = legalidcardauthstatus;
	}
	
	/**
	 * organization and legalperson are independent strings, and nothing here links a legal person
	 * to an organization value.
	 */
	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}
	
	public String getLegalidcardimageurl() {
		return legalidcardimageurl;
	}

	public void setLegalidcardimageurl(String legalidcardimageurl) {
		this.legalidcardimageurl = legalidcardimageurl;
	}
	
	public String getLegalidcardinvaliddate() {
		return legalidcardinvaliddate;
	}

	public void setLegalidcardinvaliddate(String legalidcardinvaliddate) {
		this.legalidcardinvaliddate = legalidcardinvaliddate;
	}
	
	public String getLegalidcardinfocanupdate() {
		return legalidcardinfocanupdate;
	}

	public void setLegalidcardinfocanupdate(String legalidcardinfocanupdate) {
		this.legalidcardinfocanupdate = legalidcardinfocanupdate;
	}

	public String getLegalperson() {
		return legalperson;
	}

	public void setLegalperson(String legalperson) {
		this.legalperson = legalperson;
	}
	
	public String getLegalidcardpiccanupdate() {
		return legalidcardpiccanupdate;
	}

	public void setLegalidcardpiccanupdate(String legalidcardpiccanupdate) {
		this.legalidcardpiccanupdate = legalidcardpiccanupdate;
	}
	
	public String getLegalidcardgobackdescription() {
		return legalidcardgobackdescription;
	}

	public void setLegalidcardgobackdescription(String legalidcardgobackdescription) {
		this.legalidcardgobackdescription = legalidcardgobackdescription;
	}

	/**
	 * Front and back image values are separate fields, as with idcardimageurl and
	 * idcardimagebackurl, and setting one side never copies to the other.
	 */
	public String getLegalidcardimagebackurl() {
		return legalidcardimagebackurl;
	}

	/**
	 * Like every setter here, it returns void, so calls cannot be chained and each value is set in
	 * its own statement.
	 */
	public void setLegalidcardimagebackurl(String legalidcardimagebackurl) {
		this.legalidcardimagebackurl = legalidcardimagebackurl;
	}
}
