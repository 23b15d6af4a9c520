/*
 * Response body for an advertisement list: a BaseResponse subclass whose data field holds the
 * AdvertisementListEntity items.
 */
package com.bradeno.lbc.biz.lbcApi.advertisementcs.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.advertisementcs.entity.AdvertisementListEntity;
import com.bradeno.lbc.common.base.BaseResponse;

import java.util.List;

public class AdvertisementListResponse extends BaseResponse {
    /**
     * Generic element types are erased at runtime, so this annotation records
     * AdvertisementListEntity as the element class for whatever builds the list.
     */
    @BeanJsonUtils.ItemType(itemClass = AdvertisementListEntity.class)
    private List<AdvertisementListEntity> data;

    public List<AdvertisementListEntity> getData() {
        return data;
    }

    public void setData(List<AdvertisementListEntity> data) {
        this.data = data;
    }
}
