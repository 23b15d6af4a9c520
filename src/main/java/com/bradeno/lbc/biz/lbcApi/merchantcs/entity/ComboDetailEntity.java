/*
 * Read-only combo whose price range is held as two Strings, minAmount and maxAmount, which callers
 * must parse before comparing. Its projects are ServiceProjectEntity items, each of which nests
 * its own goods list.
 */
package com.bradeno.lbc.biz.lbcApi.merchantcs.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.maintenances.entity.ServiceProjectEntity;
import com.bradeno.lbc.common.base.BaseEntity;
import java.util.List;

/**
 * 保养套餐：名称、价格区间和包含的服务项目
 */
public class ComboDetailEntity extends BaseEntity {
    private String lbcComboId;
    private String comboName;
    private String minAmount;
    private String maxAmount;
    /**
     * Names ServiceProjectEntity as the element class, because List's type argument is erased at
     * run time.
     */
    @BeanJsonUtils.ListElement(entityClass = ServiceProjectEntity.class)
    private List<ServiceProjectEntity> projects;

    public String getLbcComboId() {
        return lbcComboId;
    }

    public String getComboName() {
        return comboName;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public List<ServiceProjectEntity> getProjects() {
        return projects;
    }
}
