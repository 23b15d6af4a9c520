/*
 * Wraps a server message whose payload is one UserLevel object held in data.
 */
package com.bradeno.tradedriver.party.business.entity;

import com.bradeno.tradedriver.mine.business.entity.UserLevel;
import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

public class UserLevelMsg extends BaseMsg implements Serializable{

    /**
     * Null until set; the getter returns the stored object itself.
     */
    private UserLevel data;

    public UserLevel getData()
    {
        return data;
    }

    public void setData(UserLevel data)
    {
        this.data = data;
    }

}
