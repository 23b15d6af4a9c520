package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

/**
 * Answer of the image upload: data is the JSON array of the stored images' urls.
 */
public class UploadImageBean extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private String data;

    public String getData() {
        return data;
    }
}
