/*
 * Read-only record of one query quota; all four values, the counts and expiry date included, are
 * strings, so callers must parse them before any arithmetic or date comparison.
 */
package com.bradeno.pratylibrary.bean;

import java.io.Serializable;

/**
 * 一项查询次数：类型、总次数、剩余次数和失效日期
 */
public class QueryCountDetailEntity implements Serializable {

    private String type;
    private String limitnumber;
    private String remainnumber;
    private String invaliddate;

    public String getType() {
        return type;
    }

    public String getLimitnumber() {
        return limitnumber;
    }

    public String getRemainnumber() {
        return remainnumber;
    }

    public String getInvaliddate() {
        return invaliddate;
    }
}
