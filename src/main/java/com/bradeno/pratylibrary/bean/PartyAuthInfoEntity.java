/*
 * Serializable snapshot of a party's verification data, laid out in repeated sections: business
 * license, legal person's ID card, ID card, driving license, name card, vehicle card, vehicle
 * details and real-name photo. Most sections reuse a suffix pattern: an auth status, image URLs,
 * can-update flags, a description text and a date. Every field is a String with one plain getter
 * and setter, so callers compare statuses and flags as text and must handle null for anything
 * never set.
 */
package com.bradeno.pratylibrary.bean;

import java.io.Serializable;

/**
 * Every field is a String, so default Java serialization writes the whole object; a field of a
 * non-serializable type would make writing it throw NotSerializableException.
 */
public class PartyAuthInfoEntity implements Serializable {
    /**
     * OperatorInfoEntity has a field with the same name, but the two beans are separate and
     * nothing here keeps them in step.
     */
    private String mobilenumber;
    private String organization;
    /**
     * Held as an opaque string; no format or length is checked.
     */
    private String clientid;
    private String realname;
    //  用户实名认证状态
    private String isrealnameauthed;
    /**
     * A single string with no enumeration restricting its values.
     */
    private String alloweddrivecartype;
    private String businesspermissionapplyid;
    /**
     * Start of the business license section: the license value, its auth status, an image URL, two
     * can-update flags, a description and an invalid date.
     */
    private String businesslicense;
    private String businesslicenseauthstatus;
    private String businesslicenseimageurl;
    /**
     * This flag and businesslicensepiccanupdate are separate fields, one for info and one for the
     * picture, and nothing links their values.
     */
    private String businesslicenseinfocanupdate;
    private String businesslicensegobackdescription;
    /**
     * A date kept as a string in whatever format it arrives; any comparison with other dates needs
     * explicit parsing by the caller.
     */
    private String businesslicenseinvaliddate;
    private String businesslicensepiccanupdate;

    /**
     * The legal-person section follows the business license pattern but holds two card image URLs
     * instead of one.
     */
    private String legalperson;
    private String legalidcardauthstatus;
    private String legalidcardimageurl;
    private String legalidcardimagebackurl;
    private String legalidcardinvaliddate;
    private String legalidcardinfocanupdate;
    private String legalidcardgobackdescription;
    private String legalidcardpiccanupdate;

    /**
     * partyname, partytype and fontname sit outside any section and have no status, flags or dates
     * of their own.
     */
    private String partyname;
    private String partytype;
    private String fontname;

    /**
     * The ID card section repeats the legal-person card's suffixes and adds certificatenumber and
     * imagepath.
     */
    private String idcardauthstatus;
    /**
     * Distinct from idcardimageurl and idcardimagebackurl; setting any one of the three never
     * fills the others.
     */
    private String  imagepath;
    private String idcardinfocanupdate;
    private String certificatenumber;
    private String idcardimageurl;
    private String idcardimagebackurl;
    private String idcardinvaliddate;
    private String idcardpiccanupdate;
    private String idcardgobackdescription;

    /**
     * The driving license section has three license details, then the card-level status, one image
     * URL, two can-update flags and a description.
     */
    private String drivinglicensefilenumber;
    private String drivinglicenseinvaliddate;
    private String drivinglicensenumber;
    private String drivingcardauthstatus;
    private String drivingcardimageurl;
    private String drivingcardinfocanupdate;
    private String drivingcardgobackdescription;
    private String drivingcardpiccanupdate;

    /**
     * The name card section has a single can-update flag for the whole card instead of separate
     * info and picture flags, and its date ends in disabledate rather than invaliddate.
     */
    private String namecardimagestatus;
    //  用户是否可上传
    private String namecardimagecanupdate;
    private String namecardimagedisabledate;
    //  驳回原因
    private String namecardimagegobackdescription;
    private String namecardimageurl;


    /**
     * In the vehicle card section, the date field is named vehicledisabledate and drops the
     * vehiclecard prefix the other fields share; its accessors follow that name exactly.
     */
    private String vehiclecardauthstatus;
    //  用户是否可上传
    private String vehiclecardinfocanupdate;
    private String vehicledisabledate;
    private String vehiclecardgobackdescription;
    //  图片是否可以上传
    private String vehiclecardpiccanupdate;
    private String vehiclecardimageurl;


    //  车辆认证部分
    private String caridentcode;
    private String carenginenumber;
    private String carplatecolor;
    private String carplatenumber;
    private String carverificationloadquality;
    /**
     * CarInfoEntity has a field with the same name, but the classes share no type, so a value
     * appears in both only if code copies it.
     */
    private String carstruct;
    /**
     * carlong, carwidth and carhigh are plain strings with no unit attached. CarInfoEntity names
     * its length field carlength, so code copying between the two beans has to map the names by
     * hand.
     */
    private String carlong;
    private String carwidth;
    private String carhigh;
    /**
     * The trailer code and plate sit beside caridentcode and carplatenumber, and nothing checks
     * either pair against the other.
     */
    private String traileridentcode;
    private String trailerplatenumber;
    /**
     * Separate from carlong; neither field is derived from the other.
     */
    private String careffectivelength;

    //  实名认证
    private String realpiccanupdate;
    /**
     * The real-name photo section matches the name card layout: one can-update flag, a disable
     * date, a description, an image URL and a status.
     */
    private String realpicdisabledate;
    private String realpicgobackdescription;
    private String realpicimageurl;
    private String realpicstatus;

    /**
     * Each accessor stores or returns its field with no trimming, null checks or change notice, so
     * a getter returns null for any field never set.
     */
    public void setVehiclecardinfocanupdate(String vehiclecardinfocanupdate) {
        this.vehiclecardinfocanupdate = vehiclecardinfocanupdate;
    }

    public String getVehiclecardinfocanupdate() {
        return vehiclecardinfocanupdate;
    }

    /**
     * Setting a mobile number here does not update OperatorInfoEntity or any other bean.
     */
    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setTrailerplatenumber(String trailerplatenumber) {
        this.trailerplatenumber = trailerplatenumber;
    }

    public String getTrailerplatenumber() {
        return trailerplatenumber;
    }

    public void setCarwidth(String carwidth) {
        this.carwidth = carwidth;
    }

    public String getCarwidth() {
        return carwidth;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public String getPartyname() {
        return partyname;
    }

    /**
     * Holds the URL text only; nothing here loads the image or checks that the address is
     * reachable.
     */
    public void setVehiclecardimageurl(String vehiclecardimageurl) {
        this.vehiclecardimageurl = vehiclecardimageurl;
    }

    public String getVehiclecardimageurl() {
        return vehiclecardimageurl;
    }

    /**
     * The value is text; callers that treat it as a number must parse it and allow for null or
     * non-numeric strings.
     */
    public void setCarverificationloadquality(String carverificationloadquality) {
        this.carverificationloadquality = carverificationloadquality;
    }

    public String getCarverificationloadquality() {
        return carverificationloadquality;
    }

    public void setCarstruct(String carstruct) {
        this.carstruct = carstruct;
    }

    public String getCarstruct() {
        return carstruct;
    }

    public void setCarhigh(String carhigh) {
        this.carhigh = carhigh;
    }

    public String getCarhigh() {
        return carhigh;
    }

    public void setTraileridentcode(String traileridentcode) {
        this.traileridentcode = traileridentcode;
    }

    public String getTraileridentcode() {
        return traileridentcode;
    }

    public void setVehiclecardpiccanupdate(String vehiclecardpiccanupdate) {
        this.vehiclecardpiccanupdate = vehiclecardpiccanupdate;
    }

    public String getVehiclecardpiccanupdate() {
        return vehiclecardpiccanupdate;
    }

    public void setBusinesspermissionapplyid(String businesspermissionapplyid) {
        this.businesspermissionapplyid = businesspermissionapplyid;
    }

    public String getBusinesspermissionapplyid() {
        return businesspermissionapplyid;
    }

    /**
     * Independent of the ID card image URL setters, so the caller chooses which image field to
     * fill or read.
     */
    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setCareffectivelength(String careffectivelength) {
        this.careffectivelength = careffectivelength;
    }

    public String getCareffectivelength() {
        return careffectivelength;
    }

    public void setCaridentcode(String caridentcode) {
        this.caridentcode = caridentcode;
    }

    public String getCaridentcode() {
        return caridentcode;
    }

    public void setCarlong(String carlong) {
        this.carlong = carlong;
    }

    public String getCarlong() {
        return carlong;
    }

    public void setCarplatecolor(String carplatecolor) {
        this.carplatecolor = carplatecolor;
    }

    public String getCarplatecolor() {
        return carplatecolor;
    }

    public void setPartytype(String partytype) {
        this.partytype = partytype;
    }

    public String getPartytype() {
        return partytype;
    }

    public void setCarenginenumber(String carenginenumber) {
        this.carenginenumber = carenginenumber;
    }

    public String getCarenginenumber() {
        return carenginenumber;
    }

    /**
     * Named after vehicledisabledate, so it does not follow the getVehiclecard…/setVehiclecard…
     * naming of the rest of its section.
     */
    public void setVehicledisabledate(String vehicledisabledate) {
        this.vehicledisabledate = vehicledisabledate;
    }

    public String getVehicledisabledate() {
        return vehicledisabledate;
    }

    public void setVehiclecardgobackdescription(String vehiclecardgobackdescription) {
        this.vehiclecardgobackdescription = vehiclecardgobackdescription;
    }

    public String getVehiclecardgobackdescription() {
        return vehiclecardgobackdescription;
    }

    public void setVehiclecardauthstatus(String vehiclecardauthstatus) {
        this.vehiclecardauthstatus = vehiclecardauthstatus;
    }

    public String getVehiclecardauthstatus() {
        return vehiclecardauthstatus;
    }

    /**
     * Stored separately from CarInfoEntity's plate field; updating one bean leaves the other
     * unchanged.
     */
    public void setCarplatenumber(String carplatenumber) {
        this.carplatenumber = carplatenumber;
    }

    public String getCarplatenumber() {
        return carplatenumber;
    }

    /**
     * From here on, each pair lists the getter before the setter; the order has no effect on
     * behaviour.
     */
    public String getRealpiccanupdate() {
        return realpiccanupdate;
    }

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
     * Statuses are Strings, so callers must compare them with equals rather than ==, and check for
     * null first.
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

    /**
     * Returned exactly as stored, with no parsing, so a malformed date passes through unchanged.
     */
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

    /**
     * A single flag for the whole name card, unlike the separate info and picture flags in the ID
     * card sections.
     */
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

    /**
     * The second ID card image, set apart from setIdcardimageurl, so one of the two can hold a
     * value while the other is null.
     */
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

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * The business license status is stored on its own; it is never derived from
     * legalidcardauthstatus or from any other section's status.
     */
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

    public String getBusinesslicense() {
        return businesslicense;
    }

    public void setBusinesslicense(String businesslicense) {
        this.businesslicense = businesslicense;
    }

    /**
     * fontname is unrelated to the sections around it and is stored and returned exactly as given.
     */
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
     * Separate from partyname and businesslicense; none of their setters fills the others.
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

    /**
     * The one text field of the legal-person section whose name does not start with legalidcard.
     */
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
     * The last accessor pair; like legalidcardimageurl, it holds only URL text for one side of the
     * legal person's card.
     */
    public String getLegalidcardimagebackurl() {
        return legalidcardimagebackurl;
    }

    public void setLegalidcardimagebackurl(String legalidcardimagebackurl) {
        this.legalidcardimagebackurl = legalidcardimagebackurl;
    }
}
