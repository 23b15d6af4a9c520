/*
 * Holds a banner's fields read-only: only getters exist, so the values come from whatever fills
 * the object outside these methods, and type stays a String, so no set of allowed values is
 * enforced here.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * One event or prize banner.
 */
public class FirstPagePrizeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bannerid;
    private String type;
    private String title;
    private String weburl;
    private String advertmapurl;

    public String getBannerid() {
        return bannerid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getWeburl() {
        return weburl;
    }

    public String getAdvertmapurl() {
        return advertmapurl;
    }

}
