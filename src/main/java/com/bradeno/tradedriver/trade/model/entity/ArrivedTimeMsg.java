/*
 * Holds an answer's data as a plain String, set and read unchanged by the accessor pair; the class
 * adds no parsing or checks.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;
import java.io.Serializable;

/**
 * Answer that carries the arrival time in data.
 */
public class ArrivedTimeMsg extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
