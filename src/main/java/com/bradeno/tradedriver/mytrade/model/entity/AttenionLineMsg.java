/*
 * Wraps a single AttentionLine as the data property on the BaseMsg from com.bradeno.logic.common,
 * with a fixed serialVersionUID so the stream version id is not recomputed when the class changes.
 */
package com.bradeno.tradedriver.mytrade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

public class AttenionLineMsg extends BaseMsg implements Serializable {
    private static final long serialVersionUID = -7880239814713894220L;
    private AttentionLine data;

    public AttentionLine getData() {
        return data;
    }

    public void setData(AttentionLine data) {
        this.data = data;
    }
}
