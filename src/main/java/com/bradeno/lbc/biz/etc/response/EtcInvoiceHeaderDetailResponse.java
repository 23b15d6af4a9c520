/*
 * Wraps a BaseResponse whose data payload is a list of combined invoice header and card detail
 * records.
 */
package com.bradeno.lbc.biz.etc.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.etc.entity.EtcHeadAndCardDetailEntity;
import com.bradeno.lbc.common.base.BaseResponse;

import java.util.List;

public class EtcInvoiceHeaderDetailResponse extends BaseResponse {
    /**
     * The annotation records EtcHeadAndCardDetailEntity as this list's element class for
     * BeanJsonUtils.
     */
    @BeanJsonUtils.ListItemClass(elementClass = EtcHeadAndCardDetailEntity.class)
    private List<EtcHeadAndCardDetailEntity> data;

    public List<EtcHeadAndCardDetailEntity> getData() {
        return data;
    }

    public void setData(List<EtcHeadAndCardDetailEntity> data) {
        this.data = data;
    }
}
