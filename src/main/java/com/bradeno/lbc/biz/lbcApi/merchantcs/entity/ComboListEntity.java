/*
 * Groups a list of ComboDetailEntity items with an int count, and sits inside
 * MerchantDetailCoverComboEntity as its combo list.
 */
package com.bradeno.lbc.biz.lbcApi.merchantcs.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseEntity;

import java.util.List;

public class ComboListEntity extends BaseEntity {
    @BeanJsonUtils.ItemType(elementClass = ComboDetailEntity.class)
    private List<ComboDetailEntity> comboListMap;
    /**
     * The count is set separately from the list and defaults to 0; nothing here makes it equal the
     * list's size.
     */
    private int count;

    public List<ComboDetailEntity> getComboListMap() {
        return comboListMap;
    }

    public void setComboListMap(List<ComboDetailEntity> comboListMap) {
        this.comboListMap = comboListMap;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
