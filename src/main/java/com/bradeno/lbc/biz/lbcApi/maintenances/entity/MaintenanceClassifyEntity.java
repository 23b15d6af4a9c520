package com.bradeno.lbc.biz.lbcApi.maintenances.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 保养分类
 */
public class MaintenanceClassifyEntity extends BaseEntity {
}
