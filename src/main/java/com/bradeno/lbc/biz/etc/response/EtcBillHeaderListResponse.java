/*
 * Wraps a BaseResponse whose data payload is a list of bill header entries.
 */
package com.bradeno.lbc.biz.etc.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.etc.entity.EtcBillHeadListItemInfoEntity;
import com.bradeno.lbc.common.base.BaseResponse;

import java.util.List;

public class EtcBillHeaderListResponse extends BaseResponse {

    /**
     * The annotation records EtcBillHeadListItemInfoEntity as the element class of this list for
     * BeanJsonUtils.
     */
    @BeanJsonUtils.ListItemClass(elementClass = EtcBillHeadListItemInfoEntity.class)
    private List<EtcBillHeadListItemInfoEntity> data;

    public List<EtcBillHeadListItemInfoEntity> getData() {
        return data;
    }

    public void setData(List<EtcBillHeadListItemInfoEntity> data) {
        this.data = data;
    }

}
