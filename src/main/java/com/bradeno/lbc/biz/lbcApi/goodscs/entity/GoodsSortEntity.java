/*
 * Read-only pair of a goods sort id and its sort name, both Strings.
 */
package com.bradeno.lbc.biz.lbcApi.goodscs.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 商品分类
 */
public class GoodsSortEntity extends BaseEntity {
    private String goodsSortId;
    private String sortName;

    public String getGoodsSortId() {
        return goodsSortId;
    }

    public String getSortName() {
        return sortName;
    }
}
