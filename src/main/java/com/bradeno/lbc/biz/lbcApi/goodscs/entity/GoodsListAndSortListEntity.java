/*
 * Pairs a list of goods sort entries with a list of goods detail entries so that both arrive in
 * one object; the two lists are independent, kept by reference, and null when never set.
 */
package com.bradeno.lbc.biz.lbcApi.goodscs.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class GoodsListAndSortListEntity extends BaseEntity
        implements Serializable {

    /**
     * Names GoodsSortEntity as the element class of goodsSortList; keep it matched to the List
     * type argument.
     */
    @BeanJsonUtils.ListItemClass(elementClass = GoodsSortEntity.class)
    private List<GoodsSortEntity> goodsSortList;
    /**
     * The elementClass class must match the List type argument, as with goodsSortList above.
     */
    @BeanJsonUtils.ListItemClass(elementClass = GoodsDetailEntity.class)
    private List<GoodsDetailEntity> goodsList;

    public List<GoodsSortEntity> getGoodsSortList() {
        return goodsSortList;
    }

    public void setGoodsSortList(List<GoodsSortEntity> goodsSortList) {
        this.goodsSortList = goodsSortList;
    }

    public List<GoodsDetailEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsDetailEntity> goodsList) {
        this.goodsList = goodsList;
    }
}
