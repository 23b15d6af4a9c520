package com.bradeno.lbc.biz.lbcApi.brandzonecs.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.brandzonecs.entity.BrandZoneListItemEntity;
import com.bradeno.lbc.common.base.BaseResponse;

import java.util.List;

public class BrandZoneListResponse extends BaseResponse {
    /**
     * elementClass must name the same class as the List type argument, since the element type is
     * erased at runtime.
     */
    @BeanJsonUtils.ListItemClass(elementClass = BrandZoneListItemEntity.class)
    private List<BrandZoneListItemEntity> data;

    public List<BrandZoneListItemEntity> getData() {
        return data;
    }

    public void setData(List<BrandZoneListItemEntity> data) {
        this.data = data;
    }
}
