/*
 * Holds one image attached to a goods item, with its goodsId, URLs, description, type string and
 * audit fields, all stored and returned as they are through getters and setters. Every field is a
 * String, including both dates, so this class does no conversion or validation.
 */
package com.bradeno.lbc.biz.lbcApi.goodscs.entity;

import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;

public class GoodsImageEntity extends BaseEntity
        implements Serializable {

    /**
     * goodsId is a plain string; an image placed in a GoodsDetailEntity's goodsImgList is not
     * checked against that entity's goodsId.
     */
    private String goodsId;
    private String inputDate;
    private String inputDateStr;
    private String inputMan;
    private String isDelete;
    private String remark;
    private String updateDateStr;
    private String updateMan;
    private String updateDate;
    /**
     * goodsImgId is a String, unlike the int lbcGoodsSkuId in GoodsModelEntity, so an unset id
     * reads as null rather than 0.
     */
    private String goodsImgId;
    private String goodsImageUrl;
    private String goodsImageDesc;
    /**
     * goodsImagetype is free text that accepts any value, and its lower-case t carries into
     * getGoodsImagetype and setGoodsImagetype, so renaming the field means renaming both
     * accessors.
     */
    private String goodsImagetype;
    /**
     * viewGoodsImageUrl and goodsImageUrl are set separately, and neither is built from the other
     * here.
     */
    private String viewGoodsImageUrl;

    public String getUpdateMan() {
        return updateMan;
    }

    public void setUpdateMan(String updateMan) {
        this.updateMan = updateMan;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getGoodsImageDesc() {
        return goodsImageDesc;
    }

    public void setGoodsImageDesc(String goodsImageDesc) {
        this.goodsImageDesc = goodsImageDesc;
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

    public String getUpdateDateStr() {
        return updateDateStr;
    }

    public void setUpdateDateStr(String updateDateStr) {
        this.updateDateStr = updateDateStr;
    }

    public String getGoodsImgId() {
        return goodsImgId;
    }

    public void setGoodsImgId(String goodsImgId) {
        this.goodsImgId = goodsImgId;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public String getGoodsImagetype() {
        return goodsImagetype;
    }

    public void setGoodsImagetype(String goodsImagetype) {
        this.goodsImagetype = goodsImagetype;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getInputDateStr() {
        return inputDateStr;
    }

    public void setInputDateStr(String inputDateStr) {
        this.inputDateStr = inputDateStr;
    }

    public String getViewGoodsImageUrl() {
        return viewGoodsImageUrl;
    }

    public void setViewGoodsImageUrl(String viewGoodsImageUrl) {
        this.viewGoodsImageUrl = viewGoodsImageUrl;
    }
}
