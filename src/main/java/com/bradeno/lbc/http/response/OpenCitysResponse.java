/*
 * A BaseResponse whose data is a list of OpenCityEntity. The ListElement annotation tells
 * BeanJsonUtils the element class, and data is null until setData assigns it.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.OpenCityEntity;

import java.util.List;

/**
 * 开通支持零担的城市列表
 */

public class OpenCitysResponse extends BaseResponse {
    @BeanJsonUtils.ListElement(entityClass = OpenCityEntity.class)
    private List<OpenCityEntity> data;

    public List<OpenCityEntity> getData() {
        return data;
    }

    public void setData(List<OpenCityEntity> data) {
        this.data = data;
    }
}
