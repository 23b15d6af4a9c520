/*
 * Read-only service project that nests a list of goods details, giving ComboDetailEntity's
 * projects a second level of lists. The cost is held as a String named costAmout, so callers must
 * parse it themselves.
 */
package com.bradeno.lbc.biz.lbcApi.maintenances.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsDetailEntity;
import com.bradeno.lbc.common.base.BaseEntity;
import java.util.List;

/**
 * 保养服务项目：名称、分类、费用和所用商品
 */
public class ServiceProjectEntity extends BaseEntity {
    private String projectName;
    private String projectClassName;
    private String costAmout;
    /**
     * Names GoodsDetailEntity as the element class, because List's type argument is erased at run
     * time.
     */
    @BeanJsonUtils.ListElement(entityClass = GoodsDetailEntity.class)
    private List<GoodsDetailEntity> goodsList;

    public String getProjectName() {
        return projectName;
    }

    public String getProjectClassName() {
        return projectClassName;
    }

    public String getCostAmout() {
        return costAmout;
    }

    public List<GoodsDetailEntity> getGoodsList() {
        return goodsList;
    }
}
