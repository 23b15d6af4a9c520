/*
 * A BaseResponse whose data is a list of the same MerchantEntity used singly by MerchantResponse.
 * ListElement gives BeanJsonUtils that element class, and data is null until set.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.MerchantEntity;

import java.util.List;

/**
 * 供货商列表
 */

public class MerchantsResponse extends BaseResponse {

    @BeanJsonUtils.ListElement(entityClass = MerchantEntity.class)
    private List<MerchantEntity> data;

    public List<MerchantEntity> getData() {
        return data;
    }

    public void setData(List<MerchantEntity> data) {
        this.data = data;
    }
}
