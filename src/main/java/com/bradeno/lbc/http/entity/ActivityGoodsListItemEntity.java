package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 活动中的商品
 */
public class ActivityGoodsListItemEntity extends BaseEntity {
}
