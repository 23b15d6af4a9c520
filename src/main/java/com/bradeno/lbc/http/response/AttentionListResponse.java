/*
 * Extends BaseResponse with a data list of AttentionListItemEntity. The ListElement annotation
 * gives BeanJsonUtils that class as the element type, and the list is null until set.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.AttentionListItemEntity;

import java.util.List;

/**
 * 关注列表数据返回对象
 */

public class AttentionListResponse extends BaseResponse {

    @BeanJsonUtils.ListElement(entityClass = AttentionListItemEntity.class)
    private List<AttentionListItemEntity> data ;

    public List<AttentionListItemEntity> getData() {
        return data;
    }

    public void setData(List<AttentionListItemEntity> data) {
        this.data = data;
    }
}
