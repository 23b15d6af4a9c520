package com.bradeno.lbc.common.base;

/**
 * 通用的实体类
 */
public class BaseEntity extends com.bradeno.baselib.entity.BaseResponse {
}
