/*
 * Response body that adds to BaseResponse a data list of PartyImageEntity records.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.baselib.utils.HttpSerializer;
import com.bradeno.pratylibrary.bean.PartyImageEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

import java.util.List;

/**
 * 图片列表返回实体
 */
public class PartyImageListResponse extends BaseResponse {
    /**
     * The annotation names the element class that HttpSerializer uses for each entry of data.
     */
    @HttpSerializer.ListItemType(itemClass = PartyImageEntity.class)
    private List<PartyImageEntity> data;

    public List<PartyImageEntity> getData() {
        return data;
    }

    public void setData(List<PartyImageEntity> data) {
        this.data = data;
    }
}
