package com.bradeno.lbc.biz.lbcApi.etcmerchantcs.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.etcmerchantcs.entity.EtcMerchantEntity;
import com.bradeno.lbc.common.base.BaseResponse;

import java.util.List;

public class EtcMerchantResponse extends BaseResponse {
    /**
     * Keep elementClass and the List type argument naming the same class whenever either is changed.
     */
    @BeanJsonUtils.ListItemClass(elementClass = EtcMerchantEntity.class)
    private List<EtcMerchantEntity> data;

    public List<EtcMerchantEntity> getData() {
        return data;
    }

    public void setData(List<EtcMerchantEntity> data) {
        this.data = data;
    }
}
