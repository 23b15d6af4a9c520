/*
 * Carries a single RelationshipBean as the data payload on top of BaseMsg. getData returns null
 * until setData or a deserializer fills it.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

/**
 * 类描述：交易关系类
 */
public class RelationshipBeanMsg extends BaseMsg implements Serializable {

    private static final long serialVersionUID = -4115718790020066841L;
    private RelationshipBean data;

    public RelationshipBean getData() {
        return data;
    }

    public void setData(RelationshipBean data) {
        this.data = data;
    }
}
