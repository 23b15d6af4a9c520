/*
 * Holds one advertisement list row: title, poster and link addresses, placement window, per-app
 * publish flags and order numbers, status, layout, remark and audit fields, with plain accessors
 * and no logic. Several times appear twice, as a DateEntity and as a String with a Str suffix: the
 * placement start and end, the input date and the update date. Nothing here derives one form from
 * the other, so each must be set on its own and the two can drift apart. Unlike the ETC entities,
 * it does not itself declare Serializable.
 */
package com.bradeno.lbc.biz.lbcApi.advertisementcs.entity;

import com.bradeno.lbc.common.base.BaseEntity;
import com.bradeno.lbc.http.entity.DateEntity;

public class AdvertisementListEntity extends BaseEntity {
    private String title;

    /**
     * viewPosterUrl and posterUrl are separate strings; neither is built from the other here.
     */
    private String viewPosterUrl;

    /**
     * Opens the placement window that putEndTime closes; the two are set independently.
     */
    private DateEntity putBeginTime;

    private DateEntity putEndTime;

    /**
     * Text form of putBeginTime, set on its own and not derived from the DateEntity.
     */
    private String putBeginTimeStr;

    private String  putEndTimeStr;

    private DateEntity inputDate;

    /**
     * Text counterpart of inputDate; an update to one leaves the other unchanged.
     */
    private String inputDateStr;

    private String inputMan;

    /**
     * Order numbers are strings, so comparing them as text is lexical: "10" sorts before "9".
     */
    private String shipperAppOrderNumber;

    private String driverAppOrderNumber;

    private DateEntity updateDate;

    /**
     * isDelete, status and the two publish flags are strings, so their allowed values are whatever
     * callers agree on, and null is possible.
     */
    private String isDelete;

    private String updateMan;

    private String status;

    private String publishToShipperApp;

    private String publishToDriverApp;

    private String posterUrl;

    private String advertisementId;

    private String linkUrl;

    private String layout;

    private String remark;

    /**
     * Text counterpart of updateDate, kept separate from it just like the other Str fields.
     */
    private String updateDateStr;

    public String getShipperAppOrderNumber() {
        return shipperAppOrderNumber;
    }

    public void setShipperAppOrderNumber(String shipperAppOrderNumber) {
        this.shipperAppOrderNumber = shipperAppOrderNumber;
    }

    public String getUpdateMan() {
        return updateMan;
    }

    public void setUpdateMan(String updateMan) {
        this.updateMan = updateMan;
    }

    /**
     * Returns the DateEntity form; getInputDateStr gives the text form, which may differ if only
     * one was set.
     */
    public DateEntity getInputDate() {
        return inputDate;
    }

    public void setInputDate(DateEntity inputDate) {
        this.inputDate = inputDate;
    }

    public String getPublishToShipperApp() {
        return publishToShipperApp;
    }

    public void setPublishToShipperApp(String publishToShipperApp) {
        this.publishToShipperApp = publishToShipperApp;
    }

    public String getUpdateDateStr() {
        return updateDateStr;
    }

    public void setUpdateDateStr(String updateDateStr) {
        this.updateDateStr = updateDateStr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInputMan() {
        return inputMan;
    }

    public void setInputMan(String inputMan) {
        this.inputMan = inputMan;
    }

    public String getPublishToDriverApp() {
        return publishToDriverApp;
    }

    public void setPublishToDriverApp(String publishToDriverApp) {
        this.publishToDriverApp = publishToDriverApp;
    }

    public String getPutEndTimeStr() {
        return putEndTimeStr;
    }

    public void setPutEndTimeStr(String putEndTimeStr) {
        this.putEndTimeStr = putEndTimeStr;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getAdvertisementId() {
        return advertisementId;
    }

    public void setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DateEntity getPutBeginTime() {
        return putBeginTime;
    }

    public void setPutBeginTime(DateEntity putBeginTime) {
        this.putBeginTime = putBeginTime;
    }

    public DateEntity getPutEndTime() {
        return putEndTime;
    }

    public void setPutEndTime(DateEntity putEndTime) {
        this.putEndTime = putEndTime;
    }

    public String getInputDateStr() {
        return inputDateStr;
    }

    public void setInputDateStr(String inputDateStr) {
        this.inputDateStr = inputDateStr;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getViewPosterUrl() {
        return viewPosterUrl;
    }

    public void setViewPosterUrl(String viewPosterUrl) {
        this.viewPosterUrl = viewPosterUrl;
    }

    public String getDriverAppOrderNumber() {
        return driverAppOrderNumber;
    }

    public void setDriverAppOrderNumber(String driverAppOrderNumber) {
        this.driverAppOrderNumber = driverAppOrderNumber;
    }

    /**
     * Returns only what setPutBeginTimeStr stored; it is never computed from putBeginTime.
     */
    public String getPutBeginTimeStr() {
        return putBeginTimeStr;
    }

    public void setPutBeginTimeStr(String putBeginTimeStr) {
        this.putBeginTimeStr = putBeginTimeStr;
    }
}
