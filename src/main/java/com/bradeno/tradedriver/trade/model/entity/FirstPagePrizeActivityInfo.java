package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.baselib.utils.HttpSerializer;
import com.bradeno.logic.common.BaseMsg;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of the banner query of the events page: status "200" on success and the banners in data.
 */
public class FirstPagePrizeActivityInfo extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private String status;
    @HttpSerializer.ListElementClass(elementClass = FirstPagePrizeInfo.class)
    private List<FirstPagePrizeInfo> data;

    public String getStatus() {
        return status;
    }

    public List<FirstPagePrizeInfo> getData() {
        return data;
    }

}
