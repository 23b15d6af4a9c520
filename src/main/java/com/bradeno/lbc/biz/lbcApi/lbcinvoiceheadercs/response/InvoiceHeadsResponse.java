/*
 * Wraps a BaseResponse whose payload is a list of InvoiceHeadsEntity records, read and written
 * through getData and setData.
 */
package com.bradeno.lbc.biz.lbcApi.lbcinvoiceheadercs.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.lbcinvoiceheadercs.entity.InvoiceHeadsEntity;
import com.bradeno.lbc.common.base.BaseResponse;

import java.util.List;

/**
 * 功能描述：发票抬头集合
 *
 */

public class InvoiceHeadsResponse extends BaseResponse{

    /**
     * The element class named here must match the List's type argument; change both together.
     */
    @BeanJsonUtils.ItemType(elementClass = InvoiceHeadsEntity.class)
    private List<InvoiceHeadsEntity> data;

    public List<InvoiceHeadsEntity> getData() {
        return data;
    }

    public void setData(List<InvoiceHeadsEntity> data) {
        this.data = data;
    }
}
