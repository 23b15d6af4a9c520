/*
 * Wraps a single BrandZoneAndMerchantListItemEntity as the data payload of a BaseResponse; despite
 * the List in the class name, data holds one object, not a list.
 */
package com.bradeno.lbc.biz.lbcApi.brandzonecs.response;

import com.bradeno.lbc.biz.lbcApi.brandzonecs.entity.BrandZoneAndMerchantListItemEntity;
import com.bradeno.lbc.common.base.BaseResponse;

public class BrandZoneAndMerchantListResponse extends BaseResponse  {
    private BrandZoneAndMerchantListItemEntity data;

    public BrandZoneAndMerchantListItemEntity getData() {
        return data;
    }

    public void setData(BrandZoneAndMerchantListItemEntity data) {
        this.data = data;
    }
}
