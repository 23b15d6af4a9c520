/*
 * Wraps a BaseResponse reply carrying a single ActivityEntity in data. getData returns null until
 * setData has been called.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.ActivityEntity;

/**
 * 活动返回对象
 */

public class ActivityResponse extends BaseResponse {

    private ActivityEntity data ;

    public ActivityEntity getData() {
        return data;
    }

    public void setData(ActivityEntity data) {
        this.data = data;
    }
}
