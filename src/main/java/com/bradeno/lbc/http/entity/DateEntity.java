package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 接口返回的时间（java Date 的 JSON 形式），time 为毫秒数
 */
public class DateEntity extends BaseEntity {
    private long time;

    public long getTime() {
        return time;
    }
}
