package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * A banner of the follow-car insurance page: the image (banner) and the link it opens (detail).
 */
public class FollowCarAdInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String detail;
    private String banner;

    public String getDetail() {
        return detail;
    }

    public String getBanner() {
        return banner;
    }

}
