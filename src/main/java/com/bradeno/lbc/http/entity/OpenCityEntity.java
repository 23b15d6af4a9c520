/*
 * Holds one city record as string fields behind plain get/set pairs with no checks or derived
 * values: province, city and county codes with their names, an operator id, service open and close
 * dates, open status, and create and update dates. Every date here is a string, so its format is
 * whatever the caller supplies.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 城市实体
 */
public class OpenCityEntity extends BaseEntity {

    /**
     * Each code is stored separately from its matching name field, and nothing here looks names up
     * from codes. A caller that changes a code must update the name as well.
     */
    private String citycode; // 城市code
    private String provincecode; // 省code
    private String countycode;// 区县code
    private String citydevelopid; //城市运营id
    /**
     * With closetime, gives the service window as text. The class neither compares the two nor
     * checks that opentime comes before closetime.
     */
    private String opentime; // 服务开始日期
    private String closetime; // 服务结束日期
    /**
     * Independent of updatedatestr; setting one leaves the other unchanged.
     */
    private String updatedate; //更新日期
    /**
     * Free text, with no fixed set of allowed states in this class.
     */
    private String openstatus; // 开放状态
    private String updatedatestr; // 更新日期字符串格式
    private String inputdate; //创建时间
    private String cityname; // 城市名称
    private String countyname; // 区县名称
    private String provincename; // 省份名称
    private String creator; // 创建人

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getCountyname() {
        return countyname;
    }

    public void setCountyname(String countyname) {
        this.countyname = countyname;
    }

    public String getProvincecode() {
        return provincecode;
    }

    public void setProvincecode(String provincecode) {
        this.provincecode = provincecode;
    }

    public String getOpenstatus() {
        return openstatus;
    }

    public void setOpenstatus(String openstatus) {
        this.openstatus = openstatus;
    }

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getCountycode() {
        return countycode;
    }

    public void setCountycode(String countycode) {
        this.countycode = countycode;
    }

    public String getClosetime() {
        return closetime;
    }

    public void setClosetime(String closetime) {
        this.closetime = closetime;
    }

    public String getUpdatedatestr() {
        return updatedatestr;
    }

    public void setUpdatedatestr(String updatedatestr) {
        this.updatedatestr = updatedatestr;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getCitydevelopid() {
        return citydevelopid;
    }

    public void setCitydevelopid(String citydevelopid) {
        this.citydevelopid = citydevelopid;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }
}
