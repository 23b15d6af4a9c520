package com.bradeno.lbc.biz.lbcApi.maintenances.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 保养服务项目
 */
public class ServiceProjectEntity extends BaseEntity {
    private String projectName;
    private String projectClassName;

    public String getProjectName() {
        return projectName;
    }

    public String getProjectClassName() {
        return projectClassName;
    }
}
