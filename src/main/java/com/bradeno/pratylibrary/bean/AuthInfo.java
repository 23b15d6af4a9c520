/*
 * Collects the text fields of one authentication record through chained setters and flattens them
 * into a string map with toMap. All fields start as null after the no-argument constructor. Each
 * setter except setTrailerPlateNumber returns this, so calls can be chained. toMap reads the
 * fields it knows, skips the nulls and uses the field name in lower case as the key. The extra1 to
 * extra8 fields are stored and returned by their getters but are not written by toMap.
 */
package com.bradeno.pratylibrary.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Every field is a String and none is checked, so blanks, whitespace and any format pass through
 * unchanged.
 */
public class AuthInfo {

    private String realName;
    private String certificateType;
    private String certificateNumber;
    private String legalPerson;
    private String legalIdCard;
    private String organization;
    private String businessLicense;
    private String carPlateNumber;
    private String carPlateColor;
    private String carEffectiveLength;
    private String carStruct;
    private String carVerificationLoadQuality;
    private String roadNo;
    private String product;
    private String sfzUrl;
    private String jszUrl;
    private String xszUrl;
    private String grtpUrl;
    private String yyzzUrl;
    private String frsfzUrl;
    private String zstxUrl;
    private String dlysjyxkzUrl;
    /**
     * extra1 through extra8 are reachable only through their getters; toMap never reads them, so
     * values set here do not reach the map.
     */
    private String extra1;
    private String extra2;
    private String extra3;
    private String extra4;
    private String extra5;
    private String extra6;
    private String extra7;
    private String extra8;

    /**
     * Leaves every field null, so an instance with nothing set gives an empty map from toMap.
     */
    public AuthInfo() {
    }


    /**
     * Getters return the stored value as is, null included, with no default put in its place.
     */
    public String getRealName() {
        return realName;
    }

    /**
     * Returns this so that calls chain, for example new AuthInfo().setRealName(a).setProduct(p).
     * The same pattern holds for every setter up to setExtra8.
     */
    public AuthInfo setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public AuthInfo setCertificateType(String certificateType) {
        this.certificateType = certificateType;
        return this;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public AuthInfo setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
        return this;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public AuthInfo setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
        return this;
    }

    public String getLegalIdCard() {
        return legalIdCard;
    }

    public AuthInfo setLegalIdCard(String legalIdCard) {
        this.legalIdCard = legalIdCard;
        return this;
    }

    public String getOrganization() {
        return organization;
    }

    public AuthInfo setOrganization(String organization) {
        this.organization = organization;
        return this;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public AuthInfo setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
        return this;
    }

    public String getCarPlateNumber() {
        return carPlateNumber;
    }

    public AuthInfo setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
        return this;
    }

    public String getCarPlateColor() {
        return carPlateColor;
    }

    public AuthInfo setCarPlateColor(String carPlateColor) {
        this.carPlateColor = carPlateColor;
        return this;
    }

    public String getCarEffectiveLength() {
        return carEffectiveLength;
    }

    /**
     * carEffectiveLength and carVerificationLoadQuality are held as strings, so no numeric parsing
     * or range check happens here.
     */
    public AuthInfo setCarEffectiveLength(String carEffectiveLength) {
        this.carEffectiveLength = carEffectiveLength;
        return this;
    }

    public String getCarStruct() {
        return carStruct;
    }

    public AuthInfo setCarStruct(String carStruct) {
        this.carStruct = carStruct;
        return this;
    }

    public String getCarVerificationLoadQuality() {
        return carVerificationLoadQuality;
    }

    public AuthInfo setCarVerificationLoadQuality(String carVerificationLoadQuality) {
        this.carVerificationLoadQuality = carVerificationLoadQuality;
        return this;
    }

    public String getRoadNo() {
        return roadNo;
    }

    public AuthInfo setRoadNo(String roadNo) {
        this.roadNo = roadNo;
        return this;
    }

    public String getProduct() {
        return product;
    }

    public AuthInfo setProduct(String product) {
        this.product = product;
        return this;
    }

    public String getSfzUrl() {
        return sfzUrl;
    }

    public AuthInfo setSfzUrl(String sfzUrl) {
        this.sfzUrl = sfzUrl;
        return this;
    }

    public String getJszUrl() {
        return jszUrl;
    }

    public AuthInfo setJszUrl(String jszUrl) {
        this.jszUrl = jszUrl;
        return this;
    }

    public String getXszUrl() {
        return xszUrl;
    }

    public AuthInfo setXszUrl(String xszUrl) {
        this.xszUrl = xszUrl;
        return this;
    }

    public String getGrtpUrl() {
        return grtpUrl;
    }

    public AuthInfo setGrtpUrl(String grtpUrl) {
        this.grtpUrl = grtpUrl;
        return this;
    }

    public String getYyzzUrl() {
        return yyzzUrl;
    }

    public AuthInfo setYyzzUrl(String yyzzUrl) {
        this.yyzzUrl = yyzzUrl;
        return this;
    }

    public String getFrsfzUrl() {
        return frsfzUrl;
    }

    public AuthInfo setFrsfzUrl(String frsfzUrl) {
        this.frsfzUrl = frsfzUrl;
        return this;
    }

    public String getZstxUrl() {
        return zstxUrl;
    }

    public AuthInfo setZstxUrl(String zstxUrl) {
        this.zstxUrl = zstxUrl;
        return this;
    }

    public String getDlysjyxkzUrl() {
        return dlysjyxkzUrl;
    }

    public AuthInfo setDlysjyxkzUrl(String dlysjyxkzUrl) {
        this.dlysjyxkzUrl = dlysjyxkzUrl;
        return this;
    }

    public String getExtra1() {
        return extra1;
    }

    public AuthInfo setExtra1(String extra1) {
        this.extra1 = extra1;
        return this;
    }

    public String getExtra2() {
        return extra2;
    }

    public AuthInfo setExtra2(String extra2) {
        this.extra2 = extra2;
        return this;
    }

    public String getExtra3() {
        return extra3;
    }

    public AuthInfo setExtra3(String extra3) {
        this.extra3 = extra3;
        return this;
    }

    public String getExtra4() {
        return extra4;
    }

    public AuthInfo setExtra4(String extra4) {
        this.extra4 = extra4;
        return this;
    }

    public String getExtra5() {
        return extra5;
    }

    public AuthInfo setExtra5(String extra5) {
        this.extra5 = extra5;
        return this;
    }

    public String getExtra6() {
        return extra6;
    }

    public AuthInfo setExtra6(String extra6) {
        this.extra6 = extra6;
        return this;
    }

    public String getExtra7() {
        return extra7;
    }

    public AuthInfo setExtra7(String extra7) {
        this.extra7 = extra7;
        return this;
    }

    public String getExtra8() {
        return extra8;
    }

    public AuthInfo setExtra8(String extra8) {
        this.extra8 = extra8;
        return this;
    }

    /**
     * Declared after the other members but handled like them in toMap, where it becomes the
     * trailerplatenumber key.
     */
    private String trailerPlateNumber;

    public String getTrailerPlateNumber() {
        return trailerPlateNumber;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a setter chain and must be
     * called as a separate statement.
     */
    public void setTrailerPlateNumber(String trailerPlateNumber) {
        this.trailerPlateNumber = trailerPlateNumber;
    }

    /**
     * Builds a fresh HashMap on each call, so changing the result does not touch this object, and
     * later setter calls do not show up in a map already returned.
     */
    public Map<String, String> toMap() {
        // HashMap gives no iteration order; code that needs the fields in a fixed order has to
        // sort the keys itself.
        Map<String, String> map = new HashMap<>();
        // Only null is skipped: an empty string is still put in the map. Example: with realName
        // set to an empty string and carPlateNumber set to a value, the map holds two entries,
        // realname and carplatenumber.
        if (realName != null) {
            // Keys are the field names in lower case with no separators, so realName maps to
            // realname and carVerificationLoadQuality to carverificationloadquality. Changing a
            // key changes what any reader of the map must look up.
            map.put("realname", realName);
        }
        if (certificateType != null) {
            map.put("certificatetype", certificateType);
        }
        if (certificateNumber != null) {
            map.put("certificatenumber", certificateNumber);
        }
        if (legalPerson != null) {
            map.put("legalperson", legalPerson);
        }
        if (legalIdCard != null) {
            map.put("legalidcard", legalIdCard);
        }
        if (organization != null) {
            map.put("organization", organization);
        }
        if (businessLicense != null) {
            map.put("businesslicense", businessLicense);
        }
        if (carPlateNumber != null) {
            map.put("carplatenumber", carPlateNumber);
        }
        if (carPlateColor != null) {
            map.put("carplatecolor", carPlateColor);
        }
        if (carEffectiveLength != null) {
            map.put("careffectivelength", carEffectiveLength);
        }
        if (carStruct != null) {
            map.put("carstruct", carStruct);
        }
        if (carVerificationLoadQuality != null) {
            map.put("carverificationloadquality", carVerificationLoadQuality);
        }
        if (roadNo != null) {
            map.put("roadno", roadNo);
        }
        if (product != null) {
            map.put("product", product);
        }
        // The URL fields follow the same rule, giving keys such as sfzurl and dlysjyxkzurl.
        if (sfzUrl != null) {
            map.put("sfzurl", sfzUrl);
        }
        if (jszUrl != null) {
            map.put("jszurl", jszUrl);
        }
        if (xszUrl != null) {
            map.put("xszurl", xszUrl);
        }
        if (grtpUrl != null) {
            map.put("grtpurl", grtpUrl);
        }
        if (yyzzUrl != null) {
            map.put("yyzzurl", yyzzUrl);
        }
        if (frsfzUrl != null) {
            map.put("frsfzurl", frsfzUrl);
        }
        if (zstxUrl != null) {
            map.put("zstxurl", zstxUrl);
        }
        if (dlysjyxkzUrl != null) {
            map.put("dlysjyxkzurl", dlysjyxkzUrl);
        }
        // Twenty-three fields can reach the map in all: the twenty-two declared at the top of the
        // class apart from the extra ones, plus this one.
        if (trailerPlateNumber != null) {
            map.put("trailerplatenumber", trailerPlateNumber);
        }
        // A record with every field null yields an empty map, never null.
        return map;
    }
}
