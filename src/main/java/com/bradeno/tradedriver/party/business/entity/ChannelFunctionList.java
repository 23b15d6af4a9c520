/*
 * Wraps a server message whose payload is a list of ChannelFunctionEntity items held in data.
 */
package com.bradeno.tradedriver.party.business.entity;

import com.bradeno.baselib.utils.HttpSerializer;
import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;
import java.util.List;

/**
 * 功能服务列表
 */

public class ChannelFunctionList extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 1301924810612310746L;
    /**
     * The annotation names ChannelFunctionEntity as the element class of the data list for
     * HttpSerializer.
     */
    @HttpSerializer.ListElement(type = ChannelFunctionEntity.class)
    private List<ChannelFunctionEntity> data;

    public List<ChannelFunctionEntity> getData() {
        return data;
    }

    public void setData(List<ChannelFunctionEntity> data) {
        this.data = data;
    }
}
