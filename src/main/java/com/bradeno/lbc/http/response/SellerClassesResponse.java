/*
 * A BaseResponse whose data is a list of SellerClassEntity. The ListElement annotation tells
 * BeanJsonUtils which class to use for each element, and data is null until it is set.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.SellerClassEntity;

import java.util.List;

/**
 * 供货商分类列表
 */

public class SellerClassesResponse extends BaseResponse {

    @BeanJsonUtils.ListElement(entityClass = SellerClassEntity.class)
    private List<SellerClassEntity> data;

    public List<SellerClassEntity> getData() {
        return data;
    }

    public void setData(List<SellerClassEntity> data) {
        this.data = data;
    }
}
