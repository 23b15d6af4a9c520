/*
 * Extends BaseResponse with a data list of OuterCityParkEntity. ListElement records that class for
 * BeanJsonUtils as the element type, and getData returns null until setData has run.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.OuterCityParkEntity;

import java.util.List;

/**
 * 查询上门接单停车场城市返回
 */

public class OuterCityParksResponse extends BaseResponse {

    @BeanJsonUtils.ListElement(entityClass = OuterCityParkEntity.class)
    private List<OuterCityParkEntity> data ;

    public List<OuterCityParkEntity> getData() {
        return data;
    }

    public void setData(List<OuterCityParkEntity> data) {
        this.data = data;
    }
}
