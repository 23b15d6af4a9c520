package com.bradeno.lbc.biz.lbcApi.applyetccardcs.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;
import com.bradeno.lbc.common.base.BaseResponse;

import java.util.List;

public class EtcCardRecordResponse extends BaseResponse {
    /**
     * The elementClass class must match the List element type below. Change both together, or the
     * annotation names the wrong element.
     */
    @BeanJsonUtils.ListItemClass(elementClass = EtcCardRecordEntity.class)
    private List<EtcCardRecordEntity> data;

    public List<EtcCardRecordEntity> getData() {
        return data;
    }

    public void setData(List<EtcCardRecordEntity> data) {
        this.data = data;
    }
}
