/*
 * Holds a list of VoucherEntity records as the data property on the trade.entity BaseMsg. The list
 * field is package-private and annotated with its element class, because a List keeps no element
 * type at runtime.
 */
package com.bradeno.tradedriver.mytrade.model.entity;

import com.bradeno.pratylibrary.http.GoodsRequestCallback;
import com.bradeno.tradedriver.trade.entity.BaseMsg;

import java.io.Serializable;
import java.util.List;

public class ConsumeListInfo extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 4310235471984661999L;

    public List<VoucherEntity> getData() {
        return data;
    }

    public void setData(List<VoucherEntity> data) {
        this.data = data;
    }

    @GoodsRequestCallback.ListItemType(type = VoucherEntity.class)
    List<VoucherEntity> data;
}
