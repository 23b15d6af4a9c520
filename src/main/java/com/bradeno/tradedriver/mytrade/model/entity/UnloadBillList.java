/*
 * Response message whose data field carries a list of UnloadBill items, on top of whatever BaseMsg
 * holds; the class is Serializable.
 */
package com.bradeno.tradedriver.mytrade.model.entity;

import com.bradeno.pratylibrary.http.JsonParser;
import com.bradeno.tradedriver.trade.entity.BaseMsg;

import java.io.Serializable;
import java.util.List;

public class UnloadBillList extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 8019829790226018008L;

    /**
     * Tells JsonParser to build each element of this list as an UnloadBill.
     */
    @JsonParser.ListItemType(value = UnloadBill.class)
    private List<UnloadBill> data;

    public List<UnloadBill> getData() {
        return data;
    }

    public void setData(List<UnloadBill> data) {
        this.data = data;
    }

}
