/*
 * Holds a receive rule as three string fields (a total count, a level and a valid date) behind
 * plain get/set pairs with no checks.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;

public class ReceiveRuleEntity extends BaseEntity implements Serializable {
    /**
     * The count is kept as text, so callers must parse it and handle null.
     */
    private String totalNum;
    private String authLevelNew;
    private String validDate;

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getAuthLevelNew() {
        return authLevelNew;
    }

    public void setAuthLevelNew(String authLevelNew) {
        this.authLevelNew = authLevelNew;
    }


}
