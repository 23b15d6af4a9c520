package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 优惠券的使用规则
 */
public class UseRuleEntity extends BaseEntity {
}
