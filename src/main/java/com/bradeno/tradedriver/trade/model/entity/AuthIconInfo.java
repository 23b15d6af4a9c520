package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * A party's certification image looked up by its key name (e.g. 真实头像): where the image is stored.
 */
public class AuthIconInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;

    public String getUrl() {
        return url;
    }

}
