/*
 * Holds one SKU of a goods item: its model name, price string, stock count, id and two image URLs,
 * exposed through plain getters and setters.
 */
package com.bradeno.lbc.biz.lbcApi.goodscs.entity;

import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;

public class GoodsModelEntity extends BaseEntity
        implements Serializable {

    private String goodsImageUrl;


    private String goodsPrice;

    /**
     * lbcGoodsSkuId and stock are primitive ints, so a value that was never set reads as 0; a
     * stock of 0 therefore cannot be told apart from a missing stock, nor an id of 0 from a
     * missing id.
     */
    private int lbcGoodsSkuId;

    private String model;

    private int stock;

    private String viewGoodsImageUrl;


    public int getLbcGoodsSkuId() {
        return lbcGoodsSkuId;
    }

    public void setLbcGoodsSkuId(int lbcGoodsSkuId) {
        this.lbcGoodsSkuId = lbcGoodsSkuId;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public String getViewGoodsImageUrl() {
        return viewGoodsImageUrl;
    }

    public void setViewGoodsImageUrl(String viewGoodsImageUrl) {
        this.viewGoodsImageUrl = viewGoodsImageUrl;
    }
}
