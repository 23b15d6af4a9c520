/*
 * A BaseResponse whose data is a list of CityParkEntity. The ListElement annotation names that
 * element class for BeanJsonUtils, and data remains null until setData is called.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.CityParkEntity;

import java.util.List;

/**
 * 获取城市可支持的停车场返回对象
 */

public class CityParksResponse extends BaseResponse {

    @BeanJsonUtils.ListElement(entityClass = CityParkEntity.class)
    private List<CityParkEntity> data ;

    public List<CityParkEntity> getData() {
        return data;
    }

    public void setData(List<CityParkEntity> data) {
        this.data = data;
    }
}
