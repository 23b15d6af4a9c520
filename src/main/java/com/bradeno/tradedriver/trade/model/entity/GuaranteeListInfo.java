/*
 * Wraps a list of GuaranteeEntity items as the data payload of a BaseMsg response.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import com.bradeno.baselib.utils.HttpSerializer;

import java.io.Serializable;
import java.util.List;

public class GuaranteeListInfo extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 4311235471984661999L;
    /**
     * Generic types are erased at runtime, so the annotation records which element class the list
     * holds.
     */
    @HttpSerializer.ListElementClass(elementClass = GuaranteeEntity.class)
    List<GuaranteeEntity> data;

    public List<GuaranteeEntity> getData() {
        return data;
    }

    public void setData(List<GuaranteeEntity> data) {
        this.data = data;
    }

}
