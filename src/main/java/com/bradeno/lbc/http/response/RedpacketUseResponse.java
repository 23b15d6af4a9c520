/*
 * Extends BaseResponse with a data list of RedpacketUseEntity. The ListElement annotation names
 * that element class to BeanJsonUtils, and the list reference is null until setData runs.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.RedpacketUseEntity;

import java.util.List;

/**
 * 红包使用帮助项
 */

public class RedpacketUseResponse extends BaseResponse {

    @BeanJsonUtils.ListElement(entityClass = RedpacketUseEntity.class)
    private List<RedpacketUseEntity> data ;

    public List<RedpacketUseEntity> getData() {
        return data;
    }

    public void setData(List<RedpacketUseEntity> data) {
        this.data = data;
    }
}
