/*
 * Wraps a list of RecommendGoodsInfo records as the data payload of a BaseMsg. The
 * ListElementClass annotation names RecommendGoodsInfo as the element class for HttpSerializer.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import com.bradeno.baselib.utils.HttpSerializer;

import java.io.Serializable;
import java.util.List;

public class RecommendGoodsListInfo extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 821478682353736535L;

    @HttpSerializer.ListElementClass(elementClass = RecommendGoodsInfo.class)
    List<RecommendGoodsInfo> data;

    public List<RecommendGoodsInfo> getData() {
        return data;
    }

    public void setData(List<RecommendGoodsInfo> data) {
        this.data = data;
    }
}
