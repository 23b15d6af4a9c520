/*
 * Carries a list of ComboDetailEntity as the data payload of a BaseResponse, and the annotation
 * names the element class because generic type arguments are erased at runtime.
 */
package com.bradeno.lbc.biz.lbcApi.combocs.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.merchantcs.entity.ComboDetailEntity;
import com.bradeno.lbc.common.base.BaseResponse;

import java.util.List;

public class ComboListResponse extends BaseResponse {
    @BeanJsonUtils.ListItemClass(elementClass = ComboDetailEntity.class)
    private List<ComboDetailEntity> data;

    public List<ComboDetailEntity> getData() {
        return data;
    }

    public void setData(List<ComboDetailEntity> data) {
        this.data = data;
    }
}
