/*
 * Holds one brand zone record as plain mutable state. Each private field is read and written only
 * through its own getter and setter, with no validation, defaults or derived values, so a getter
 * returns exactly what its setter last stored, or null if it was never set. The input and update
 * times each appear twice, once as a DateEntity and once as a separate String, and nothing here
 * keeps the two forms in step.
 */
package com.bradeno.lbc.biz.lbcApi.brandzonecs.entity;

import com.bradeno.lbc.common.base.BaseEntity;
import com.bradeno.lbc.http.entity.DateEntity;

public class BrandZoneListItemEntity extends BaseEntity {

    private String afterShareDetails;
    private String afterShareTitle;
    private String brandZoneId;
    /**
     * inputDate and inputDateStr are independent fields, so setting one leaves the other
     * unchanged; a caller that changes the input time must set both if both are read later.
     */
    private DateEntity inputDate;
    private String inputMan;
    /**
     * isDelete and status are free strings, and the class accepts any text in them, so whoever
     * sets them must enforce any allowed set of values.
     */
    private String isDelete;
    private String remark;
    private String status;
    /**
     * As with the input time, updateDate and updateDateStr are separate, so a record can hold a
     * DateEntity here while updateDateStr is still null or holds an older value.
     */
    private DateEntity updateDate;
    private String updateDateStr;
    private String updateMan;
    /**
     * viewAfterShareUrl has no plain counterpart, while zoneImageUrl below is paired with
     * viewZoneImageUrl; none of these values is derived from another field in this class.
     */
    private String viewAfterShareUrl;
    private String viewZoneImageUrl;
    private String zoneDetails;
    private String zoneImageUrl;
    private String zoneIntroduce;
    private String zoneName;
    private String inputDateStr;


    /**
     * Returns the stored DateEntity reference itself rather than a copy, so changes made to the
     * returned object show up in this entity.
     */
    public DateEntity getInputDate() {
        return inputDate;
    }

    public void setInputDate(DateEntity inputDate) {
        this.inputDate = inputDate;
    }

    public String getBrandZoneId() {
        return brandZoneId;
    }

    public void setBrandZoneId(String brandZoneId) {
        this.brandZoneId = brandZoneId;
    }

    public String getInputMan() {
        return inputMan;
    }

    public void setInputMan(String inputMan) {
        this.inputMan = inputMan;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateDateStr() {
        return updateDateStr;
    }

    public void setUpdateDateStr(String updateDateStr) {
        this.updateDateStr = updateDateStr;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public DateEntity getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(DateEntity updateDate) {
        this.updateDate = updateDate;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getUpdateMan() {
        return updateMan;
    }

    public void setUpdateMan(String updateMan) {
        this.updateMan = updateMan;
    }

    public String getInputDateStr() {
        return inputDateStr;
    }

    public void setInputDateStr(String inputDateStr) {
        this.inputDateStr = inputDateStr;
    }

    public String getZoneImageUrl() {
        return zoneImageUrl;
    }

    public void setZoneImageUrl(String zoneImageUrl) {
        this.zoneImageUrl = zoneImageUrl;
    }

    public String getZoneIntroduce() {
        return zoneIntroduce;
    }

    public void setZoneIntroduce(String zoneIntroduce) {
        this.zoneIntroduce = zoneIntroduce;
    }

    public String getViewZoneImageUrl() {
        return viewZoneImageUrl;
    }

    public void setViewZoneImageUrl(String viewZoneImageUrl) {
        this.viewZoneImageUrl = viewZoneImageUrl;
    }

    public String getZoneDetails() {
        return zoneDetails;
    }

    public void setZoneDetails(String zoneDetails) {
        this.zoneDetails = zoneDetails;
    }

    public String getAfterShareDetails() {
        return afterShareDetails;
    }

    public void setAfterShareDetails(String afterShareDetails) {
        this.afterShareDetails = afterShareDetails;
    }

    public String getAfterShareTitle() {
        return afterShareTitle;
    }

    public void setAfterShareTitle(String afterShareTitle) {
        this.afterShareTitle = afterShareTitle;
    }

    public String getViewAfterShareUrl() {
        return viewAfterShareUrl;
    }

    public void setViewAfterShareUrl(String viewAfterShareUrl) {
        this.viewAfterShareUrl = viewAfterShareUrl;
    }
}
