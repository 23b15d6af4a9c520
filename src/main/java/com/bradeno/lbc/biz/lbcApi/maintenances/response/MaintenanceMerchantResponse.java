/*
 * Response carrying a list of MaintenanceMerchantEntity as its data on top of BaseResponse; each
 * merchant in turn holds its own classify list.
 */
package com.bradeno.lbc.biz.lbcApi.maintenances.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.maintenances.entity.MaintenanceMerchantEntity;
import com.bradeno.lbc.common.base.BaseResponse;

import java.util.List;

public class MaintenanceMerchantResponse extends BaseResponse {

    /**
     * The annotation's element class must match the List's type argument.
     */
    @BeanJsonUtils.ItemType(elementClass = MaintenanceMerchantEntity.class)
    private List<MaintenanceMerchantEntity> data;

    public List<MaintenanceMerchantEntity> getData() {
        return data;
    }

    public void setData(List<MaintenanceMerchantEntity> data) {
        this.data = data;
    }
}
