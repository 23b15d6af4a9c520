package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.baselib.utils.HttpSerializer;
import com.bradeno.logic.common.BaseMsg;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of the goods-hall queries: one page of goods sources in data; count is the total.
 */
public class FirstPageGoodsInfo extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    @HttpSerializer.ListElementClass(elementClass = GoodsInfo.class)
    private List<GoodsInfo> data;

    public List<GoodsInfo> getData() {
        return data;
    }

    public void setData(List<GoodsInfo> data) {
        this.data = data;
    }

}
