/*
 * A record with getters only: it has no setters or constructor arguments, so values reach its
 * fields only through reflection-based parsing or deserialization, and Serializable lets it be
 * passed in intents or bundles.
 */
package com.bradeno.pratylibrary.bean;

import java.io.Serializable;

/**
 * 一条证件查询记录（身份证、驾驶证或行驶证）：查询时间、结果和证件上的信息
 */
public class AuthRecordEntity implements Serializable {

    /**
     * inputdate and result are kept as raw strings; nothing here parses or checks them.
     */
    private String inputdate;
    private String result;
    /**
     * Certificate fields are all plain strings with no format checks; any of them may be null.
     */
    private String realname;
    private String certificatenumber;
    private String drivinglicensenumber;
    private String drivinglicensefilenumber;
    private String alloweddrivecartype;
    private String carplatenumber;
    private String carenginenumber;
    private String caridentcode;

    public String getInputdate() {
        return inputdate;
    }

    public String getResult() {
        return result;
    }

    public String getRealname() {
        return realname;
    }

    public String getCertificatenumber() {
        return certificatenumber;
    }

    public String getDrivinglicensenumber() {
        return drivinglicensenumber;
    }

    public String getDrivinglicensefilenumber() {
        return drivinglicensefilenumber;
    }

    public String getAlloweddrivecartype() {
        return alloweddrivecartype;
    }

    public String getCarplatenumber() {
        return carplatenumber;
    }

    public String getCarenginenumber() {
        return carenginenumber;
    }

    public String getCaridentcode() {
        return caridentcode;
    }
}
