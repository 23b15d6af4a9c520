/*
 * Carries a list of RightControl entries as a BaseMsg payload. The ListElementClass annotation
 * tells HttpSerializer which class the list holds, and it should match the field's generic type.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import com.bradeno.baselib.utils.HttpSerializer;

import java.io.Serializable;
import java.util.List;

public class RightControlList extends BaseMsg implements Serializable{

    private static final long serialVersionUID = -8080134510253057513L;
    @HttpSerializer.ListElementClass(elementClass=RightControl.class)
    private List<RightControl> data;

    public List<RightControl> getData() {
        return data;
    }

    public void setData(List<RightControl> data) {
        this.data = data;
    }

}
