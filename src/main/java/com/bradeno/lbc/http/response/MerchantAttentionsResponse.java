/*
 * Extends BaseResponse with a data list of MerchantAttentionEntity. The ListElement annotation
 * tells BeanJsonUtils which class each list entry is, and data is null until it is set.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.MerchantAttentionEntity;

import java.util.List;

/**
 * 我关注的商户列表
 */

public class MerchantAttentionsResponse extends BaseResponse {

    @BeanJsonUtils.ListElement(entityClass = MerchantAttentionEntity.class)
    private List<MerchantAttentionEntity> data ;

    public List<MerchantAttentionEntity> getData() {
        return data;
    }

    public void setData(List<MerchantAttentionEntity> data) {
        this.data = data;
    }
}
