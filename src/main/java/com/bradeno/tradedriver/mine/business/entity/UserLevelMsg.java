/*
 * Carries one UserLevel as the data payload of a BaseMsg response, with plain get and set.
 */
package com.bradeno.tradedriver.mine.business.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

public class UserLevelMsg extends BaseMsg implements Serializable {

    private UserLevel data;

    public UserLevel getData() {
        return data;
    }

    public void setData(UserLevel data) {
        this.data = data;
    }
}
