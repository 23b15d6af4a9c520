/*
 * Empty subclass of BaseResponse that gives this library's beans one shared base type.
 */
package com.bradeno.pratylibrary.bean;

import com.bradeno.baselib.entity.BaseResponse;

public class BaseEntity extends BaseResponse {
}
