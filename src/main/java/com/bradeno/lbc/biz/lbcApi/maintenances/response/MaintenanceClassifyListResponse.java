/*
 * Response for the maintenance classify list: BaseResponse plus a List of
 * MaintenanceClassifyEntity as data, which is null until set.
 */
package com.bradeno.lbc.biz.lbcApi.maintenances.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.maintenances.entity.MaintenanceClassifyEntity;
import com.bradeno.lbc.common.base.BaseResponse;

import java.util.List;

/**
 * 功能描述：获取保养项目分类列表的返回
 *
 */
public class MaintenanceClassifyListResponse extends BaseResponse{

    /**
     * Names MaintenanceClassifyEntity as the list element class; change it together with the
     * List's type argument.
     */
    @BeanJsonUtils.ItemType(elementClass = MaintenanceClassifyEntity.class)
    private List<MaintenanceClassifyEntity> data;

    public List<MaintenanceClassifyEntity> getData() {
        return data;
    }

    public void setData(List<MaintenanceClassifyEntity> data) {
        this.data = data;
    }
}
