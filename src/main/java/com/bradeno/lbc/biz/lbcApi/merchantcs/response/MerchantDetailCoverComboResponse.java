/*
 * Response for merchant detail with combos: BaseResponse plus one MerchantDetailCoverComboEntity
 * as data, which nests the merchant, its coupons and its combo list.
 */
package com.bradeno.lbc.biz.lbcApi.merchantcs.response;

import com.bradeno.lbc.biz.lbcApi.merchantcs.entity.MerchantDetailCoverComboEntity;
import com.bradeno.lbc.common.base.BaseResponse;

public class MerchantDetailCoverComboResponse extends BaseResponse{

    private MerchantDetailCoverComboEntity data;

    public MerchantDetailCoverComboEntity getData() {
        return data;
    }

    public void setData(MerchantDetailCoverComboEntity data) {
        this.data = data;
    }
}
