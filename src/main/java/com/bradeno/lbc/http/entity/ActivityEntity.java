/*
 * Groups an activity's participating stores, its goods and a buyDetails text. Both list fields
 * carry BeanJsonUtils.ListItem annotations that name their element class, because a List's generic
 * element type is erased at runtime and cannot be read back from the field alone.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseEntity;

import java.util.List;

public class ActivityEntity extends BaseEntity {
    @BeanJsonUtils.ListItem(clazz= ActivityStoreListItemEntity.class)
    private List<ActivityStoreListItemEntity> storesList;
    @BeanJsonUtils.ListItem(clazz= ActivityGoodsListItemEntity.class)
    private List<ActivityGoodsListItemEntity> goodsList;
    private String                              buyDetails;

    public String getBuyDetails() {
        return buyDetails;
    }

    public void setBuyDetails(String buyDetails) {
        this.buyDetails = buyDetails;
    }

    public List<ActivityStoreListItemEntity> getStoresList() {
        return storesList;
    }

    // 传入的列表不会被保存
    public void setStoresList(List<ActivityStoreListItemEntity> storesList) {
    }

    public List<ActivityGoodsListItemEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ActivityGoodsListItemEntity> goodsList) {
        this.goodsList = goodsList;
    }
}
