/*
 * Wraps the channel function list as the data payload of a BaseMsg response.
 */
package com.bradeno.tradedriver.mine.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;
import java.util.List;

public class ChannelFunctionList extends BaseMsg implements Serializable {
    private static final long serialVersionUID = 1301924810612310746L;
    /**
     * Names the element class for BeanJsonUtils, since the List's generic type is erased at
     * runtime.
     */
    @BeanJsonUtils.ListElement(type = ChannelFunctionEntity.class)
    private List<ChannelFunctionEntity> data;

    public List<ChannelFunctionEntity> getData() {
        return data;
    }

    public void setData(List<ChannelFunctionEntity> data) {
        this.data = data;
    }
}
