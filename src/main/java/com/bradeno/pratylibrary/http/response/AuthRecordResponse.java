/*
 * Response body that adds to BaseResponse a data list of AuthRecordEntity records.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.baselib.utils.HttpSerializer;
import com.bradeno.pratylibrary.bean.AuthRecordEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

import java.util.List;

/**
 * 授权查询记录
 */
public class AuthRecordResponse extends BaseResponse {
    /**
     * The annotation names the element class that HttpSerializer uses for each entry of data.
     */
    @HttpSerializer.ListItemType(itemClass = AuthRecordEntity.class)
    private List<AuthRecordEntity> data;

    public List<AuthRecordEntity> getData() {
        return data;
    }

    public void setData(List<AuthRecordEntity> data) {
        this.data = data;
    }
}
