/*
 * Read-only order line holding a goods id, name, two image fields, price, quantity and model. The
 * price stays a String, while buyAmount is an int.
 */
package com.bradeno.lbc.biz.lbcApi.order.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 订单中的商品
 */
public class OrderGoodsDetailEntity extends BaseEntity {
    private String lbcGoodsId;
    private String goodsName;
    private String goodsImg;
    private String viewGoodsImg;
    private String goodsPrice;
    /**
     * An int, so it reads 0 when it is not set rather than null.
     */
    private int buyAmount;
    private String model;

    public String getLbcGoodsId() {
        return lbcGoodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getViewGoodsImg() {
        return viewGoodsImg;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public int getBuyAmount() {
        return buyAmount;
    }

    public String getModel() {
        return model;
    }
}
