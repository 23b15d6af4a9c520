/*
 * Plain mutable holder: each field has a getter and setter that store and return the value
 * unchanged, with no validation, defaults or copying, so every field is null until set. The share
 * fields are kept apart from the display fields, so a banner can show one title and share another.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * The event banner pushed on the first page, with its share data.
 */
public class FirstPageStrongPushSportsInfo implements Serializable {

    /**
     * Java serialization compares this fixed value on reading; changing it breaks reading
     * instances written with the old value.
     */
    private static final long serialVersionUID = 1L;

    private String bannerId;
    private String imgUrl;
    private String functionUrl;
    private String type;
    private String title;
    private String shareTitle;
    /**
     * Only a String reference to the image location; nothing here loads or checks it.
     */
    private String shareShortImageUrl;
    private String shareAbstract;

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFunctionUrl() {
        return functionUrl;
    }

    public void setFunctionUrl(String functionUrl) {
        this.functionUrl = functionUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareShortImageUrl() {
        return shareShortImageUrl;
    }

    public void setShareShortImageUrl(String shareShortImageUrl) {
        this.shareShortImageUrl = shareShortImageUrl;
    }

    public String getShareAbstract() {
        return shareAbstract;
    }

    public void setShareAbstract(String shareAbstract) {
        this.shareAbstract = shareAbstract;
    }

}
