/*
 * Response body that adds to BaseResponse a data list of LinkmanEntity records.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.baselib.utils.HttpSerializer;
import com.bradeno.pratylibrary.bean.LinkmanEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

import java.util.List;

/**
 * 联系人列表返回实体
 */
public class LinkmanListResponse extends BaseResponse {
    /**
     * The annotation names the element class that HttpSerializer uses for each entry of data.
     */
    @HttpSerializer.ListItemType(itemClass = LinkmanEntity.class)
    private List<LinkmanEntity> data;

    public List<LinkmanEntity> getData() {
        return data;
    }

    public void setData(List<LinkmanEntity> data) {
        this.data = data;
    }
}
