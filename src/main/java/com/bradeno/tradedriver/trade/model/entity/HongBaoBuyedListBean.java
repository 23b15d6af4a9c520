/*
 * Carries a list of HongBaoBuyedItem entries as the data payload of a BaseMsg response.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import com.bradeno.baselib.utils.HttpSerializer;

import java.io.Serializable;
import java.util.List;

public class HongBaoBuyedListBean extends BaseMsg implements Serializable {

    private static final long serialVersionUID = -122789559175196132L;
    /**
     * The annotation supplies the element class that the erased generic List type cannot provide
     * at runtime.
     */
    @HttpSerializer.ListElementClass(elementClass = HongBaoBuyedItem.class)
    List<HongBaoBuyedItem> data;

    public List<HongBaoBuyedItem> getData() {
        return data;
    }

    public void setData(List<HongBaoBuyedItem> data) {
        this.data = data;
    }

}
