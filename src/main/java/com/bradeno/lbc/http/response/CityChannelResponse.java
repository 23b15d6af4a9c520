/*
 * Adds one CityChannelEntity, held in data, to what BaseResponse carries. The accessors store and
 * return the reference unchanged, and it is null until set.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.CityChannelEntity;

/**
 * 根据城市查询通道返回的对象
 */

public class CityChannelResponse extends BaseResponse{
    private CityChannelEntity data ;

    public CityChannelEntity getData() {
        return data;
    }

    public void setData(CityChannelEntity data) {
        this.data = data;
    }
}
