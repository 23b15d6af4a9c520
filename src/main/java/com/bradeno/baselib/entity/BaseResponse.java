package com.bradeno.baselib.entity;

import java.io.Serializable;

/**
 *	基础响应实体
 */
public class BaseResponse implements Serializable
{
}
