/*
 * Keeps the history list reference as given in data, with no copy; it is null until set.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.baselib.utils.HttpSerializer;
import com.bradeno.logic.common.BaseMsg;
import java.io.Serializable;
import java.util.List;

/**
 * Answer that carries the call history in data.
 */
public class CallHistoryInfoList extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Names the element class, which Java's type erasure hides at runtime; keep it equal to the
     * list's type argument.
     */
    @HttpSerializer.ListElementClass(elementClass = HistoryCallEntity.class)
    private List<HistoryCallEntity> data;

    public List<HistoryCallEntity> getData() {
        return data;
    }

    public void setData(List<HistoryCallEntity> data) {
        this.data = data;
    }

}
