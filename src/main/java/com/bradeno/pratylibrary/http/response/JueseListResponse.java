/*
 * Response body that adds to BaseResponse a data list of JueseEntity items and a count.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.baselib.utils.HttpSerializer;
import com.bradeno.pratylibrary.bean.JueseEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

import java.util.List;

/**
 * 角色列表返回实体
 */
public class JueseListResponse extends BaseResponse {
    /**
     * Names JueseEntity as the element class that HttpSerializer uses for data.
     */
    @HttpSerializer.ListItemType(itemClass = JueseEntity.class)
    private List<JueseEntity> data;
    /**
     * Has no setter, so it stays 0 unless something fills it without one.
     */
    private int count;

    public List<JueseEntity> getData() {
        return data;
    }

    public void setData(List<JueseEntity> data) {
        this.data = data;
    }

    /**
     * The number of roles the server counted (its "count" beside "data").
     */
    public int getCount() {
        return count;
    }
}
