/*
 * A BaseResponse whose data is a list of RedPacketEntity. The ListElement annotation gives
 * BeanJsonUtils that class for each element, and data is null until it is set.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.RedPacketEntity;

import java.util.List;

/**
 * 新注册用户获取红包返回
 */

public class RedPacketResponse extends BaseResponse {
    @BeanJsonUtils.ListElement(entityClass = RedPacketEntity.class)
    private List<RedPacketEntity> data ;

    public List<RedPacketEntity> getData() {
        return data;
    }

    public void setData(List<RedPacketEntity> data) {
        this.data = data;
    }
}
