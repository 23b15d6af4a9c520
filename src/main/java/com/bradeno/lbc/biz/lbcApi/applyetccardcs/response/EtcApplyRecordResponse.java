package com.bradeno.lbc.biz.lbcApi.applyetccardcs.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcApplyRecordEntity;
import com.bradeno.lbc.common.base.BaseResponse;

import java.util.List;

public class EtcApplyRecordResponse extends BaseResponse {
    /**
     * elementClass names the list's element class, because generic type arguments are erased at
     * runtime; keep it equal to the List type argument.
     */
    @BeanJsonUtils.ListItemClass(elementClass = EtcApplyRecordEntity.class)
    private List<EtcApplyRecordEntity> data;

    public List<EtcApplyRecordEntity> getData() {
        return data;
    }

    public void setData(List<EtcApplyRecordEntity> data) {
        this.data = data;
    }
}
