/*
 * Response body that adds to BaseResponse a data list of QueryCountDetailEntity records.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.baselib.utils.HttpSerializer;
import com.bradeno.pratylibrary.bean.QueryCountDetailEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

import java.util.List;

/**
 * 授权查询次数
 */
public class AuthCountResponse extends BaseResponse {
    /**
     * The annotation names the element class that HttpSerializer uses for each entry of data.
     */
    @HttpSerializer.ListItemType(itemClass = QueryCountDetailEntity.class)
    private List<QueryCountDetailEntity> data;

    public List<QueryCountDetailEntity> getData() {
        return data;
    }

    public void setData(List<QueryCountDetailEntity> data) {
        this.data = data;
    }
}
