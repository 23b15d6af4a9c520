/*
 * Groups one HongBaoIntroduce with a list of HongBaoPurchase entries; both stay null until set.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.baselib.utils.HttpSerializer;

import java.io.Serializable;
import java.util.List;

public class HongBaoBean implements Serializable {
    HongBaoIntroduce introduce;
    /**
     * The annotation names HongBaoPurchase as the element class, because the erased List type does
     * not carry it at runtime.
     */
    @HttpSerializer.ListElementClass(elementClass = HongBaoPurchase.class)
    List<HongBaoPurchase> list;

    public HongBaoIntroduce getIntroduce() {
        return introduce;
    }

    public void setIntroduce(HongBaoIntroduce introduce) {
        this.introduce = introduce;
    }

    public List<HongBaoPurchase> getList() {
        return list;
    }

    public void setList(List<HongBaoPurchase> list) {
        this.list = list;
    }


}
