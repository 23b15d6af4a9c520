/*
 * Holds one goods item: its descriptive and audit strings, a list of SKU entries
 * (GoodsModelEntity) and a list of images (GoodsImageEntity), all behind getters and setters that
 * store and return values as they are. Price, stock, deposit and sales are Strings, so any
 * arithmetic on them needs parsing by the caller. Both lists are kept by reference, so a list
 * passed to a setter or returned by a getter is the same object the entity holds.
 */
package com.bradeno.lbc.biz.lbcApi.goodscs.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailEntity extends BaseEntity
        implements Serializable {

    /**
     * goodsClassId and lbcGoodsSortId below are separate fields, each set on its own, and nothing
     * in this class ties one to the other.
     */
    private String goodsClassId;
    private String goodsDescribe;
    private String goodsId;
    private String goodsName;
    private String inputDate;
    /**
     * inputDate has Begin and End companions, and updateDate has the same below; they are free
     * strings, with no check that Begin comes before End or that either parses as a date.
     */
    private String inputDateBegin;
    private String inputDateEnd;
    private String inputDateStr;
    private String inputMan;
    private String isDelete;
    private String remark;
    private String status;
    /**
     * updateDate is a String here, unlike the DateEntity used for update times in
     * BrandZoneListItemEntity and GoodsClassEntity, so values cannot move between them without
     * conversion.
     */
    private String updateDate;
    private String updateDateBegin;
    private String updateDateEnd;
    private String updateDateStr;
    private String updateMan;
    private String lbcGoodsSortId;
    /**
     * priceRange sits beside goodsPrice and the per-SKU prices in goodsSkuList, but this class
     * never computes it from them, so it changes only when its setter is called.
     */
    private String priceRange;
    /**
     * The elementClass classes must match the List type arguments of goodsSkuList and goodsImgList.
     * Change the annotation and the field type together.
     */
    @BeanJsonUtils.ListItemClass(elementClass = GoodsModelEntity.class)
    private List<GoodsModelEntity> goodsSkuList;
    @BeanJsonUtils.ListItemClass(elementClass = GoodsImageEntity.class)
    private List<GoodsImageEntity> goodsImgList;
    /**
     * goodsPrice and goodsStock are item-level strings held apart from each GoodsModelEntity's
     * price and int stock; two SKUs with stock 3 and 4 leave goodsStock untouched rather than
     * making it "7", unless a caller sets that value.
     */
    private String goodsPrice;
    private String goodsStock;
    private String depositMoney;
    /**
     * goodsImageUrl is a single URL kept separately from the goodsImgList entries and is not taken
     * from them.
     */
    private String goodsImageUrl;
    private String totalSales;


    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsClassId() {
        return goodsClassId;
    }

    public void setGoodsClassId(String goodsClassId) {
        this.goodsClassId = goodsClassId;
    }

    public String getGoodsDescribe() {
        return goodsDescribe;
    }

    public void setGoodsDescribe(String goodsDescribe) {
        this.goodsDescribe = goodsDescribe;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Returns the held list itself, or null when none was set, so adding to or removing from it
     * changes this entity's image list.
     */
    public List<GoodsImageEntity> getGoodsImgList() {
        return goodsImgList;
    }

    public void setGoodsImgList(List<GoodsImageEntity> goodsImgList) {
        this.goodsImgList = goodsImgList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getInputDateBegin() {
        return inputDateBegin;
    }

    public void setInputDateBegin(String inputDateBegin) {
        this.inputDateBegin = inputDateBegin;
    }

    public String getInputDateEnd() {
        return inputDateEnd;
    }

    public void setInputDateEnd(String inputDateEnd) {
        this.inputDateEnd = inputDateEnd;
    }

    public String getInputDateStr() {
        return inputDateStr;
    }

    public void setInputDateStr(String inputDateStr) {
        this.inputDateStr = inputDateStr;
    }

    public String getInputMan() {
        return inputMan;
    }

    public void setInputMan(String inputMan) {
        this.inputMan = inputMan;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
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

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateDateBegin() {
        return updateDateBegin;
    }

    public void setUpdateDateBegin(String updateDateBegin) {
        this.updateDateBegin = updateDateBegin;
    }

    public String getUpdateDateEnd() {
        return updateDateEnd;
    }

    public void setUpdateDateEnd(String updateDateEnd) {
        this.updateDateEnd = updateDateEnd;
    }

    public String getUpdateDateStr() {
        return updateDateStr;
    }

    public void setUpdateDateStr(String updateDateStr) {
        this.updateDateStr = updateDateStr;
    }

    public String getUpdateMan() {
        return updateMan;
    }

    public void setUpdateMan(String updateMan) {
        this.updateMan = updateMan;
    }

    public String getLbcGoodsSortId() {
        return lbcGoodsSortId;
    }

    public void setLbcGoodsSortId(String lbcGoodsSortId) {
        this.lbcGoodsSortId = lbcGoodsSortId;
    }

    public List<GoodsModelEntity> getGoodsSkuList() {
        return goodsSkuList;
    }

    /**
     * Keeps the caller's list by reference, null included, so later changes the caller makes to
     * that list also appear here.
     */
    public void setGoodsSkuList(List<GoodsModelEntity> goodsSkuList) {
        this.goodsSkuList = goodsSkuList;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public String getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(String goodsStock) {
        this.goodsStock = goodsStock;
    }

    public String getDepositMoney() {
        return depositMoney;
    }

    public void setDepositMoney(String depositMoney) {
        this.depositMoney = depositMoney;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public String getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(String totalSales) {
        this.totalSales = totalSales;
    }
}
