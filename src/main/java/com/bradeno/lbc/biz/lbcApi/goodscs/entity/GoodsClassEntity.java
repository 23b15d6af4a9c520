/*
 * Holds one goods category record as mutable state behind paired getters and setters that neither
 * validate nor convert, so a getter returns what its setter last stored, or null if never set. The
 * record refers to other categories only through the parentId string and the children string. Its
 * input and update times are held in mixed forms, and each also has a separate string field.
 */
package com.bradeno.lbc.biz.lbcApi.goodscs.entity;

import com.bradeno.lbc.common.base.BaseEntity;
import com.bradeno.lbc.http.entity.DateEntity;

import java.io.Serializable;

public class GoodsClassEntity extends BaseEntity
        implements Serializable {

    /**
     * children is a single String rather than a collection, and this class does no parsing of any
     * child entries it may carry.
     */
    private String children;
    /**
     * inputDate is a String while updateDate below is a DateEntity, so the two times need
     * different handling; neither inputDateStr nor updateDateStr is ever filled from them here.
     */
    private String inputDate;
    private String inputDateStr;
    private String inputMan;
    private String isDelete;
    private String parentId;
    private String remark;
    private String sortName;
    private DateEntity updateDate;
    private String updateDateStr;
    private String updateMan;
    /**
     * level and sort are held as Strings; compared as text, "10" comes before "9", so callers that
     * order categories by them must parse the values first.
     */
    private String level;
    private String sort;
    private String goodsSortId;
    private String goodsSortImgUrl;
    /**
     * goodsSortImgUrl and viewGoodsSortImageUrl are stored side by side and set separately;
     * neither one is derived from the other in this class.
     */
    private String viewGoodsSortImageUrl;

    public String getViewGoodsSortImageUrl() {
        return viewGoodsSortImageUrl;
    }

    public void setViewGoodsSortImageUrl(String viewGoodsSortImageUrl) {
        this.viewGoodsSortImageUrl = viewGoodsSortImageUrl;
    }

    public String getGoodsSortImgUrl() {
        return goodsSortImgUrl;
    }

    public void setGoodsSortImgUrl(String goodsSortImgUrl) {
        this.goodsSortImgUrl = goodsSortImgUrl;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getUpdateDateStr() {
        return updateDateStr;
    }

    public void setUpdateDateStr(String updateDateStr) {
        this.updateDateStr = updateDateStr;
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

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getUpdateMan() {
        return updateMan;
    }

    public void setUpdateMan(String updateMan) {
        this.updateMan = updateMan;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getInputDateStr() {
        return inputDateStr;
    }

    public void setInputDateStr(String inputDateStr) {
        this.inputDateStr = inputDateStr;
    }

    public String getGoodsSortId() {
        return goodsSortId;
    }

    public void setGoodsSortId(String goodsSortId) {
        this.goodsSortId = goodsSortId;
    }
}
