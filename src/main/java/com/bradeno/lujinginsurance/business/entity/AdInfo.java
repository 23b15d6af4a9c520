package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * An advert (banner) of the insurance pages: its image, title and the link its detail opens.
 */
public class AdInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String img;
    private String detail;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

}
